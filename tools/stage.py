#!/usr/bin/env python3
"""Copies every file of src/main/java to STAGED_DIR except those listed in src/main/pending-sources.txt
(one path a line, then '#' and the reason it does not compile yet). The build compiles STAGED_DIR.

Usage: tools/stage.py STAGED_DIR   (run from the project root; Maven does it in generate-sources)
"""
import os, shutil, sys

SRC = 'src/main/java'
PENDING = 'src/main/pending-sources.txt'


def pending():
    if not os.path.exists(PENDING):
        return set()
    return {l.split('#')[0].strip() for l in open(PENDING) if l.split('#')[0].strip()}


def stage(out, skip):
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(SRC):
        for f in files:
            p = os.path.join(root, f)
            if p in skip or not f.endswith(('.kt', '.java')):
                continue
            dst = os.path.join(out, os.path.relpath(p, SRC))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(p, dst)


if __name__ == '__main__':
    stage(sys.argv[1], pending())
