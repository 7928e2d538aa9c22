#!/usr/bin/env python3
"""Dev helper (not run by the build): reaches build/left-out.txt by a fixpoint.

Compiles from clean (mvn -o -B clean compile), moves every src/main/java file that has errors onto
build/left-out.txt with its first error as the reason, and compiles again, until it builds.
Files already listed keep their line. Usage: python3 build/fixpoint.py [max rounds [maven args…]];
the environment variable MVN, if set, is the command that runs Maven (e.g. "flock LOCK mvn").
"""
import os, re, subprocess, sys

LIST = 'build/left-out.txt'
ERR = re.compile(r'^\[ERROR\] (?:file://)?\S*?/target/main-src/([^:\s]+\.(?:kt|java))[:\[]\S*\s+(.*)$')

def read():
    out = {}
    try:
        for line in open(LIST, encoding='utf-8'):
            if line.strip() and not line.startswith('#'):
                path, _, why = line.rstrip('\n').partition(' # ')
                out[path.strip()] = why
    except FileNotFoundError:
        pass
    return out

def write(entries):
    with open(LIST, 'w', encoding='utf-8') as f:
        for path in sorted(entries):
            f.write(f'{path} # {entries[path]}\n')

rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 30
extra = sys.argv[2:]  # more Maven arguments, e.g. -Dstubs.lib=DIR
for n in range(rounds):
    run = subprocess.run(os.environ.get('MVN', 'mvn').split() + ['-o', '-B', 'clean', 'compile'] + extra, capture_output=True, text=True)
    failed = {}
    for line in run.stdout.splitlines():
        m = ERR.match(line)
        if m and m.group(1) not in failed:
            failed[m.group(1)] = m.group(2).strip()[:140]
    entries = read()
    new = {p: w for p, w in failed.items() if p not in entries}
    print(f'round {n}: rc={run.returncode}, {len(new)} files with errors', flush=True)
    if run.returncode == 0:
        break
    if not new:
        print(run.stdout[-4000:])
        break
    entries.update(new)
    write(entries)
