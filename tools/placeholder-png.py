#!/usr/bin/env python3
"""Writes a placeholder PNG: one solid filled circle (or square) of a colour on a transparent ground.
A button that shows only its image gets a word on the shape, in black or white, whichever reads
better on the colour, on one or two lines; "cut" cuts the word out of the shape instead, for a view
that tints its image in one colour. The word needs Pillow and DejaVu Sans Condensed Bold (Debian:
python3-pil, fonts-dejavu-extra).
Usage: placeholder-png.py OUT.png RRGGBB [size] [circle|square] [word] [cut]"""
import math, struct, sys, zlib

FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf"

def png(path, rgb, size=48, shape="circle"):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    rows = []
    c = (size - 1) / 2
    for y in range(size):
        row = b"\0"
        for x in range(size):
            inside = shape == "square" or (x - c) ** 2 + (y - c) ** 2 <= (size / 2) ** 2
            row += bytes((r, g, b, 255 if inside else 0))
        rows.append(row)
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
    data += chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b"")
    open(path, "wb").write(data)

def word(path, rgb, size, shape, text, cut=False):
    from PIL import Image, ImageChops, ImageDraw, ImageFont
    image = Image.open(path)
    mask = Image.new("L", image.size, 0)
    draw = ImageDraw.Draw(mask)
    # the whole word on one line, or on two split at the space nearest its middle
    layouts = [text]
    if " " in text:
        i = min((i for i, ch in enumerate(text) if ch == " "), key=lambda i: abs(2 * i - len(text)))
        layouts.append(text[:i] + "\n" + text[i + 1:])
    def box(layout, points):
        left, top, right, bottom = draw.multiline_textbbox((0, 0), layout, ImageFont.truetype(FONT, points), spacing=0, align="center")
        return right - left, bottom - top, left, top
    def fits(layout, points):
        w, h = box(layout, points)[:2]
        return w <= size * 0.88 and h <= size * 0.88 if shape == "square" else math.hypot(w, h) <= size * 0.9
    def largest(layout):
        return max([p for p in range(5, int(size * 0.32) + 1) if fits(layout, p)], default=5)
    points, layout = max((largest(l), l) for l in layouts)
    w, h, left, top = box(layout, points)
    draw.multiline_text(((size - w) / 2 - left, (size - h) / 2 - top), layout, 255, ImageFont.truetype(FONT, points), spacing=0, align="center")
    if cut:
        image.putalpha(ImageChops.subtract(image.getchannel("A"), mask))
    else:
        # relative luminance (WCAG): above 0.179 black text has the higher contrast
        lum = [(c / 12.92 if c <= 0.03928 else ((c + 0.055) / 1.055) ** 2.4) for c in (int(rgb[i:i + 2], 16) / 255 for i in (0, 2, 4))]
        light = 0.2126 * lum[0] + 0.7152 * lum[1] + 0.0722 * lum[2] > 0.179
        image.paste((0, 0, 0, 255) if light else (255, 255, 255, 255), mask=mask)
    image.save(path, optimize=True)

if __name__ == "__main__":
    a = sys.argv[1:]
    png(a[0], a[1], int(a[2]) if len(a) > 2 else 48, a[3] if len(a) > 3 else "circle")
    if len(a) > 4:
        word(a[0], a[1], int(a[2]), a[3], a[4], len(a) > 5 and a[5] == "cut")
