#!/usr/bin/env python3
"""Resolves the flat dependency list (AAR-aware) from Maven POMs; prints the <dependency> lines of
pom.xml. Usage: python3 build/resolve-deps.py build/deps-roots.txt build/deps-skip.txt"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        out.append((0, int(p), "") if p.isdigit() else (-1, 0, p))
    return out

def pompath(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pompath(*x))]
    if not gavs: return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g,a,v in gavs)
    os.makedirs("/tmp/res/p", exist_ok=True)
    open("/tmp/res/p/pom.xml","w").write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(["mvn","-q","-B","-f","/tmp/res/p/pom.xml","dependency:resolve"],capture_output=True,text=True)
    if r.returncode != 0:
        for g,a,v in gavs:
            if not os.path.exists(pompath(g,a,v)):
                subprocess.run(["mvn","-q","-B","dependency:get",f"-Dartifact={g}:{a}:{v}:pom","-Dtransitive=false"],capture_output=True)

def t(e, name):
    x = e.find(NS+name)
    return x.text.strip() if x is not None and x.text else None

cache = {}
def model(g, a, v):
    key=(g,a,v)
    if key in cache: return cache[key]
    p = pompath(g,a,v)
    if not os.path.exists(p):
        fetch([(g,a,v)])
    if not os.path.exists(p):
        cache[key]=None; return None
    root = ET.parse(p).getroot()
    props = {"project.version": v, "project.groupId": g, "pom.version": v, "version": v}
    dm = {}
    par = root.find(NS+"parent")
    if par is not None:
        pm = model(t(par,"groupId"), t(par,"artifactId"), t(par,"version"))
        if pm:
            props.update(pm["props"]); dm.update(pm["dm"])
            props["project.parent.version"] = t(par,"version")
    props["project.version"]=v; props["project.groupId"]=g
    pe = root.find(NS+"properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS,"")] = (c.text or "").strip()
    def sub(s):
        for _ in range(5):
            if s and "${" in s:
                s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dme = root.find(NS+"dependencyManagement")
    if dme is not None:
        for d in dme.iter(NS+"dependency"):
            dg, da, dv = sub(t(d,"groupId")), sub(t(d,"artifactId")), sub(t(d,"version"))
            if t(d,"scope")=="import" and t(d,"type")=="pom":
                bm = model(dg,da,dv)
                if bm:
                    for k,val in bm["dm"].items(): dm.setdefault(k,val)
            elif dv: dm[(dg,da)] = dv
    deps = []
    de = root.find(NS+"dependencies")
    if de is not None:
        for d in de.findall(NS+"dependency"):
            scope = t(d,"scope") or "compile"
            if scope not in ("compile","runtime") or t(d,"optional")=="true": continue
            dg, da = sub(t(d,"groupId")), sub(t(d,"artifactId"))
            dv = sub(t(d,"version")) or dm.get((dg,da))
            if not dv: print(f"# no version {dg}:{da} in {g}:{a}:{v}", file=sys.stderr); continue
            dv = dv.strip("[]()").split(",")[0].strip()
            deps.append((dg,da,dv))
    m = {"props":props,"dm":dm,"deps":deps,"packaging":t(root,"packaging") or "jar"}
    cache[key]=m
    return m

def main():
    roots = [l.split() for l in open(sys.argv[1]) if l.strip() and not l.startswith("#")]
    pins = {}
    chosen = {}
    scopes = {}
    queue = []
    for r in roots:
        g,a,v = r[0].split(":")
        sc = r[1] if len(r)>1 else "compile"
        pins[(g,a)] = v
        queue.append((g,a,v,sc))
    skip = set(x.strip() for x in open(sys.argv[2])) if len(sys.argv)>2 else set()
    while queue:
        fetch([(g,a,v) for g,a,v,_ in queue])
        nq = []
        for g,a,v,sc in queue:
            if f"{g}:{a}" in skip: continue
            if (g,a) in pins: v = pins[(g,a)]
            prev = chosen.get((g,a))
            newsc = "compile" if "compile" in (sc, scopes.get((g,a))) else sc
            if prev and vkey(prev) >= vkey(v) and scopes.get((g,a)) == newsc: continue
            if prev and vkey(prev) > vkey(v): v = prev
            chosen[(g,a)] = v; scopes[(g,a)] = newsc
            m = model(g,a,v)
            if not m: print(f"# missing {g}:{a}:{v}", file=sys.stderr); continue
            for dg,da,dv in m["deps"]:
                nq.append((dg,da,dv,newsc))
        queue = nq
    out = []
    for (g,a),v in sorted(chosen.items()):
        m = model(g,a,v)
        if not m: continue
        pk = m["packaging"]
        # KMP root: its POM points at the platform artifact; it has no code of its own.
        if any(dg==g and da in (a+"-android", a+"-jvm") for dg,da,_ in m["deps"]): continue
        if pk == "pom": continue
        typ = "aar" if pk == "aar" else "jar"
        out.append((g,a,v,typ,scopes[(g,a)]))
    for g,a,v,typ,sc in out:
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              + ("<type>aar</type>" if typ == "aar" else "") + ("<scope>test</scope>" if sc == "test" else "")
              + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
main()
