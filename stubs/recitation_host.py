#!/usr/bin/env python3
"""Stand-in for the recitation host, a server that can't be had here.

Serves /Al-Sudais/NNN.mp3 and /Al-Afasy/NNN.mp3 for the surahs 001 to 114, each the placeholder
sound recitation.mp3 beside this file, with its length; any other path is 404. The app's base
URLs (src/main/res/values/strings.xml) point at it.

    python3 stubs/recitation_host.py [port]      (port 8642 unless given)
"""
import http.server
import os
import re
import sys

SOUND = open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'recitation.mp3'), 'rb').read()
PATH = re.compile(r'/(Al-Sudais|Al-Afasy)/(\d{3})\.mp3')


class Recitations(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        found = PATH.fullmatch(self.path)
        if not found or not 1 <= int(found.group(2)) <= 114:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header('Content-Type', 'audio/mpeg')
        self.send_header('Content-Length', str(len(SOUND)))
        self.end_headers()
        self.wfile.write(SOUND)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8642
    http.server.ThreadingHTTPServer(('127.0.0.1', port), Recitations).serve_forever()
