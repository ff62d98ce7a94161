#!/usr/bin/env python3
"""Stand-in for the two servers that the app calls, which can't be had here: the media API
(POST /api_1.0.1.php on media-api.example) and the video thumbnails (GET /vi/<keycode>/default.jpg
and /0.jpg on img.youtube.com). It answers from media_data.json beside it, on 127.0.0.1:80; the
hosts file beside it points both names here.

Usage: media_server.py               serves until stopped
       media_server.py COMMAND...    serves while COMMAND runs, then exits with its code"""
import json, os, struct, subprocess, sys, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'media_data.json')))
SIZES = {'default.jpg': (120, 90), '0.jpg': (480, 360)}


def categories():
    return [{'id': c['id'], 'name': c['name'], 'slug': c['slug'], 'has_movies': 1 if c['movies'] else 0,
             'img': c['img'], 'parent': c['parent'],
             'movies': [{'term_id': m['term_id'], 'name': m['name'], 'slug': m['slug'], 'term_group': '0',
                         'term_taxonomy_id': m['term_id'], 'taxonomy': 'category',
                         'description': m['description'], 'parent': c['id'], 'count': len(m['videos']),
                         'filter': 'raw'} for m in c['movies']]} for c in DATA]


def videos(of=None):
    """The videos of a category (its own and its movies') or of a movie; all of them for None."""
    out = []
    for c in DATA:
        whole = of is None or c['id'] == of
        if whole:
            out += c['videos']
        for m in c['movies']:
            if whole or m['term_id'] == of:
                out += m['videos']
    return out


def answer(form):
    if form.get('type') == 'cat':
        return categories()
    if 's' in form:
        text = form['s'].lower()
        found = [v for v in videos() if text in v['name'].lower() or text in v['description'].lower()]
        for scope in (form.get('cat'), form.get('movie')):
            if scope:
                found = [v for v in found if v in videos(scope)]
        return found
    if 'cat' in form:
        return videos(form['cat'])
    return []


def png(width, height, rgb):
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    rows = (b'\0' + bytes(rgb) * width) * height
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


class Handler(BaseHTTPRequestHandler):
    def send(self, body, kind):
        self.send_response(200)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        if urlparse(self.path).path != '/api_1.0.1.php':
            return self.send_error(404)
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode()
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        self.send(json.dumps(answer(form)).encode(), 'application/json')

    def do_GET(self):
        parts = urlparse(self.path).path.split('/')
        if len(parts) != 4 or parts[1] != 'vi' or parts[3] not in SIZES:
            return self.send_error(404)
        self.send(png(*SIZES[parts[3]], (0x54, 0x6E, 0x7A)), 'image/png')


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', 80), Handler)
    if len(sys.argv) == 1:
        server.serve_forever()
    threading.Thread(target=server.serve_forever, daemon=True).start()
    code = subprocess.call(sys.argv[1:])
    server.shutdown()
    sys.exit(code)
