#!/usr/bin/env python3
"""Builds the SQLite files the app ships or downloads from the readable SQL in src/main/sql.

  src/main/sql/assets/<path>.sql        -> target/generated-assets/<path>.db  (bundled assets)
  src/main/sql/modules/<kind>/<name>.sql -> target/modules/<kind>/<name>.db    (served for download)
  src/main/assets/**                     -> target/generated-assets/**          (copied as they are)
  SOUNDS below                           -> target/modules/ld/<voice>/<NN><book>/<book>_<CCC>.mp3
                                            (one second of tone each, the chapter audio served)

A line "-- include: <path>" in a .sql file runs that file (relative to the including file) first.
The SQL may call aes_encrypt(text): the form CryptoUtil.decryptAes reads (AES/ECB/PKCS5Padding,
Base64), with the key that CryptoUtil.kt itself names. Needs only the Python standard library.
"""
import base64
import os
import re
import shutil
import sqlite3
import sys
import wave

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SQL = os.path.join(BASE, "src", "main", "sql")
TARGET = os.path.join(BASE, "target")


def aes_key():
    src = os.path.join(BASE, "src", "main", "java", "app", "util2", "CryptoUtil.kt")
    with open(src, encoding="utf-8") as f:
        m = re.search(r'fun encryptAes\(input: String, key: String = "([^"]+)"\)', f.read())
    return m.group(1).encode("utf-8")


# AES block encryption (FIPS-197), enough for ECB with PKCS#5 padding
SBOX = []
def _sbox():
    def mul(a, b):
        r = 0
        while b:
            if b & 1:
                r ^= a
            a = ((a << 1) ^ 0x11B) if a & 0x80 else a << 1
            b >>= 1
        return r
    inv = [0] * 256
    for i in range(1, 256):
        for j in range(1, 256):
            if mul(i, j) == 1:
                inv[i] = j
                break
    for i in range(256):
        x = inv[i]
        s = x
        for _ in range(4):
            x = ((x << 1) | (x >> 7)) & 0xFF
            s ^= x
        SBOX.append(s ^ 0x63)
_sbox()


def _xt(a):
    return ((a << 1) ^ 0x1B) & 0xFF if a & 0x80 else a << 1


def _expand(key):
    nk = len(key) // 4
    rounds = nk + 6
    w = [list(key[4 * i:4 * i + 4]) for i in range(nk)]
    rcon = 1
    for i in range(nk, 4 * (rounds + 1)):
        t = list(w[i - 1])
        if i % nk == 0:
            t = [SBOX[b] for b in t[1:] + t[:1]]
            t[0] ^= rcon
            rcon = _xt(rcon)
        elif nk > 6 and i % nk == 4:
            t = [SBOX[b] for b in t]
        w.append([a ^ b for a, b in zip(w[i - nk], t)])
    return [sum(w[4 * r:4 * r + 4], []) for r in range(rounds + 1)]


def _block(rk, s):
    s = [a ^ b for a, b in zip(s, rk[0])]
    for r in range(1, len(rk)):
        s = [SBOX[b] for b in s]
        s = [s[(i + 4 * (i % 4)) % 16] for i in range(16)]  # shift rows (column-major state)
        if r < len(rk) - 1:
            m = []
            for c in range(4):
                a = s[4 * c:4 * c + 4]
                t = a[0] ^ a[1] ^ a[2] ^ a[3]
                m += [a[i] ^ t ^ _xt(a[i] ^ a[(i + 1) % 4]) for i in range(4)]
            s = m
        s = [a ^ b for a, b in zip(s, rk[r])]
    return s


def make_aes_encrypt(key):
    rk = _expand(key)

    def aes_encrypt(text):
        if text is None:
            return None
        data = text.encode("utf-8")
        pad = 16 - len(data) % 16
        data += bytes([pad]) * pad
        out = b"".join(bytes(_block(rk, list(data[i:i + 16]))) for i in range(0, len(data), 16))
        return base64.b64encode(out).decode("ascii")
    return aes_encrypt


def read_sql(path):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    parts = []
    for line in text.splitlines():
        m = re.match(r"--\s*include:\s*(\S+)", line)
        if m:
            parts.append(read_sql(os.path.normpath(os.path.join(os.path.dirname(path), m.group(1)))))
    parts.append(text)
    return "\n".join(parts)


def build(src, dest, aes_encrypt):
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    if os.path.exists(dest):
        os.remove(dest)
    db = sqlite3.connect(dest)
    db.create_function("aes_encrypt", 1, aes_encrypt)
    db.executescript(read_sql(src))
    db.commit()
    db.execute("VACUUM")
    db.close()


# chapter audio of the sample voices: (voice folder, book id, book name, chapters); the two one-chapter
# books are whole books for the bulk download
SOUNDS = [("sample_voice", 1, "创世记", (1, 2)), ("sample_voice", 2, "出埃及记", (1,)),
          ("sample_voice", 57, "腓利门书", (1,)), ("sample_voice", 65, "犹大书", (1,))]


def make_sounds(out):
    tone = bytes(128 + (40 if (i // 9) % 2 else -40) for i in range(8000))  # 1 s, 8 kHz, 8 bit
    for voice, book_id, book, chapters in SOUNDS:
        folder = os.path.join(out, "ld", voice, "%02d%s" % (book_id, book))
        os.makedirs(folder, exist_ok=True)
        for c in chapters:
            with wave.open(os.path.join(folder, "%s_%03d.mp3" % (book, c)), "wb") as w:
                w.setnchannels(1)
                w.setsampwidth(1)
                w.setframerate(8000)
                w.writeframes(tone)


def main():
    aes_encrypt = make_aes_encrypt(aes_key())
    for out in ("generated-assets", "modules"):
        shutil.rmtree(os.path.join(TARGET, out), ignore_errors=True)
    for kind, out in (("assets", os.path.join(TARGET, "generated-assets")),
                      ("modules", os.path.join(TARGET, "modules"))):
        root = os.path.join(SQL, kind)
        for dirpath, _, files in os.walk(root):
            for name in sorted(files):
                if name.endswith(".sql"):
                    src = os.path.join(dirpath, name)
                    rel = os.path.relpath(src, root)[:-len(".sql")] + ".db"
                    build(src, os.path.join(out, rel), aes_encrypt)
    make_sounds(os.path.join(TARGET, "modules"))
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        shutil.copytree(assets, os.path.join(TARGET, "generated-assets"), dirs_exist_ok=True)
    return 0


if __name__ == "__main__":
    sys.exit(main())
