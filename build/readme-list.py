#!/usr/bin/env python3
"""Rewrites the README's list of files out of the build from target/out-of-build.txt (written by build/out-of-build.py)."""
import re

rows = [l.rstrip("\n").split("\t", 1) for l in open("target/out-of-build.txt")]
body = "".join("| `%s` | %s |\n" % (f, why.replace("|", "\\|")) for f, why in rows)
s = open("README.md").read()
s = re.sub(r"(<!-- out-of-build -->\n).*?(<!-- /out-of-build -->)",
           lambda m: m.group(1) + "| file | why (its first compile error) |\n|---|---|\n" + body + m.group(2), s, flags=re.S)
open("README.md", "w").write(s)
