#!/usr/bin/env python3
"""Stand-in for the servers the app calls, on this machine: the app's backend (ad revenue events,
the float icon's config, image and page), the public-IP lookup and the geo-IP lookup.

    python3 stubs/server/bear_server.py [--port 8390]

Ad events posted to /ad/event (one object or a batch) are kept in memory; GET /ad/events lists them. The IP lookup (/ip) answers the caller's
address and its country, the geo lookup (/geoip) a country code, both from countries.json beside
this file. The server stops by itself when the process that started it ends.
"""
import argparse
import json
import os
import threading
import time
import zlib
import struct
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
COUNTRIES = json.load(open(os.path.join(HERE, "countries.json")))
EVENTS = []
LOCK = threading.Lock()


def country_of(address):
    return COUNTRIES.get(address, COUNTRIES["default"])


def icon_png(size=48, rgb=(232, 120, 40)):
    """A plain orange square, the float icon's image."""
    raw = b"".join(b"\x00" + bytes(rgb) * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)

    header = struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, kind="application/json", code=200):
        data = body if isinstance(body, bytes) else body.encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def base(self):
        return "http://%s" % self.headers.get("Host", "127.0.0.1")

    def do_GET(self):
        path = self.path.split("?")[0]
        address = self.client_address[0]
        if path == "/ip":
            self.answer(json.dumps({"ip": address, "country_short": country_of(address)}))
        elif path == "/geoip":
            self.answer(json.dumps({"ip": address, "country_code": country_of(address)}))
        elif path == "/float/config":
            self.answer(json.dumps({"icon": self.base() + "/float/icon.png", "url": self.base() + "/float/page"}))
        elif path == "/float/icon.png":
            self.answer(icon_png(), "image/png")
        elif path == "/float/page":
            self.answer("<html><body><h1>Float page</h1><p>The page the float icon opens.</p></body></html>", "text/html")
        elif path == "/ad/events":
            with LOCK:
                self.answer(json.dumps(EVENTS))
        else:
            self.answer(json.dumps({"error": "not found"}), code=404)

    def do_POST(self):
        if self.path.split("?")[0] != "/ad/event":
            return self.answer(json.dumps({"error": "not found"}), code=404)
        body = self.rfile.read(int(self.headers.get("Content-Length", "0")))
        try:
            posted = json.loads(body)
        except ValueError:
            return self.answer(json.dumps({"error": "bad json"}), code=400)
        batch = posted if isinstance(posted, list) else [posted]
        with LOCK:
            EVENTS.extend(batch)
        self.answer(json.dumps({"stored": len(batch)}))

    def log_message(self, fmt, *args):
        print("[bear-server] " + fmt % args, flush=True)


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8390)
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    parent = os.getppid()

    def watch_parent():
        while os.getppid() == parent:
            time.sleep(0.5)
        server.shutdown()

    threading.Thread(target=watch_parent, daemon=True).start()
    print("[bear-server] listening on http://127.0.0.1:%d" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
