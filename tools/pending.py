#!/usr/bin/env python3
"""Recomputes src/main/pending-sources.txt, the first-commit files that do not compile yet:
compiles everything else with Maven from clean (stale classes would hide errors), adds each file with an error (with its first error as the
reason), and repeats until the build compiles. Files that now compile leave the list; a line whose reason
starts with "second copy" (a class that stands twice, built from its other copy) always stays.

Usage: tools/pending.py              start from an empty list
       tools/pending.py --keep       start from the current list
       tools/pending.py PREFIX ...   start from the current list less the files under each PREFIX
"""
import os, re, subprocess, sys

PENDING = 'src/main/pending-sources.txt'
SRC = os.path.abspath('src/main/java')
STAGED = os.path.abspath('target/staged')
KT_ERR = re.compile(r'^\[ERROR\] (?:e: )?file://(\S+?\.kt):(\d+):(\d+) (.*)$')
JAVA_ERR = re.compile(r'^\[ERROR\] (\S+?\.java):\[(\d+),(\d+)\] (.*)$')


def load():
    out = {}
    if os.path.exists(PENDING):
        for l in open(PENDING):
            p, _, why = l.partition('#')
            if p.strip():
                out[p.strip()] = why.strip()
    return out


def save(pending):
    with open(PENDING, 'w') as f:
        for p in sorted(pending):
            f.write(f'{p}  # {pending[p]}\n')


def compile_errors():
    r = subprocess.run(['mvn', '-B', '-o', 'clean', 'compile'], capture_output=True, text=True)
    errs = {}
    lines = r.stdout.splitlines()
    for i, line in enumerate(lines):
        m = KT_ERR.match(line) or JAVA_ERR.match(line)
        if not m:
            continue
        why = m.group(4).strip()
        if i + 1 < len(lines) and lines[i + 1].strip().startswith('symbol:'):
            why += ': ' + lines[i + 1].split(':', 1)[1].strip()
        path = os.path.abspath(m.group(1))
        if not path.startswith(STAGED + '/'):
            print('error outside the staged sources:', line)
            continue
        rel = os.path.relpath(os.path.join(SRC, os.path.relpath(path, STAGED)))
        errs.setdefault(rel, why[:160])
    if r.returncode and not errs:
        print(r.stdout[-5000:])
        sys.exit('the build failed without a source error')
    return errs


def main():
    prefixes = [a for a in sys.argv[1:] if not a.startswith('--')]
    pending = load() if '--keep' in sys.argv or prefixes else {}
    pending = {p: w for p, w in pending.items() if not any(p.startswith(x) for x in prefixes)}
    # a second copy of a class that is built elsewhere stays out, whatever the start
    pending.update({p: w for p, w in load().items() if w.startswith('second copy')})
    while True:
        save(pending)
        errs = compile_errors()
        print(f'{len(pending)} pending, {len(errs)} more with errors')
        if not errs:
            break
        pending.update(errs)
    save(pending)


if __name__ == '__main__':
    main()
