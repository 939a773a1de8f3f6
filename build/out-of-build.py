#!/usr/bin/env python3
"""Finds which sources compile: builds with Maven, moves each file that fails (Kotlin first, then Java)
into the pom's outOfBuild list, and repeats until the build compiles; then does the same for the tests
with the pom's testExcludes. Files named on the command line stay out whatever happens. Writes the lists
into pom.xml and each file's first error to target/out-of-build.txt, for the README.
Usage: python3 build/out-of-build.py [--tests-only] [always-out ...]"""
import re, subprocess, sys

POM = "pom.xml"
ROOTS = ("target/src-in/", "src/test/java/")
TESTS_ONLY = "--tests-only" in sys.argv
always = set(a for a in sys.argv[1:] if a != "--tests-only") | {"com/drabetro/client/R.java"}


def write_list(files, tests=()):
    s = open(POM).read()
    body = "".join("            %s\n" % f for f in sorted(files))
    s = re.sub(r"(<outOfBuild>\n).*?(        </outOfBuild>)", lambda m: m.group(1) + body + m.group(2), s, flags=re.S)
    body = "".join("                        <testExclude>%s</testExclude>\n" % f for f in sorted(tests))
    s = re.sub(r"(<testExcludes>\n).*?(                    </testExcludes>)", lambda m: m.group(1) + body + m.group(2), s, flags=re.S)
    open(POM, "w").write(s)


def errors(log):
    """{source path relative to a root: first error}"""
    found = {}
    lines = log.splitlines()
    for i, line in enumerate(lines):
        m = (re.match(r"\[ERROR\] file://(/\S+?\.kt):\d+:\d+ (.*)", line)
             or re.match(r"\[ERROR\] (/\S+?\.java):\[\d+,\d+\] (.*)", line))
        if not m:
            continue
        path = m.group(1)
        for root in ROOTS:
            if root in path:
                why = m.group(2)
                if why == "cannot find symbol" and i + 1 < len(lines):
                    why += " " + lines[i + 1].split("symbol:", 1)[-1].strip()
                found.setdefault(path.split(root, 1)[1], why)
    return found


out = set(always)
reasons = {}
if TESTS_ONLY:
    listed = re.search(r"<outOfBuild>\n(.*?)        </outOfBuild>", open(POM).read(), flags=re.S).group(1).split()
    out |= set(listed)
    for line in open("target/out-of-build.txt"):
        f, why = line.rstrip("\n").split("\t", 1)
        reasons[f] = why
while not TESTS_ONLY:
    write_list(out)
    log = subprocess.run(["mvn", "-B", "-o", "compile"], capture_output=True, text=True).stdout
    found = errors(log)
    if not found:
        if "BUILD SUCCESS" not in log:
            sys.exit(log[-3000:])
        break
    print("%d files fail, out of build now" % len(found), flush=True)
    for f, why in found.items():
        out.add(f)
        reasons.setdefault(f, why)
tests = set()
while True:
    write_list(out, tests)
    log = subprocess.run(["mvn", "-B", "-o", "test-compile"], capture_output=True, text=True).stdout
    found = errors(log)
    if not found:
        if "BUILD SUCCESS" not in log:
            sys.exit(log[-3000:])
        break
    print("%d tests fail, out of build now" % len(found), flush=True)
    if set(found) <= tests:
        # javac reaches an excluded test through a test that uses it: that one stays out too
        for f in list(found):
            name = f.rsplit("/", 1)[-1][:-len(".java")]
            users = subprocess.run(["grep", "-rlw", name, "src/test/java"], capture_output=True, text=True).stdout.split()
            for u in users:
                rel = u.split("src/test/java/", 1)[1]
                if rel not in tests:
                    tests.add(rel)
                    reasons.setdefault(rel, "uses " + name + ", which is out of the build")
    for f, why in found.items():
        tests.add(f)
        reasons.setdefault(f, why)
with open("target/out-of-build.txt", "w") as w:
    for f in sorted(out | tests):
        w.write("%s\t%s\n" % (f, reasons.get(f, "kept out")))
print("%d files and %d tests out of build" % (len(out), len(tests)))
