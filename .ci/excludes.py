# Writes the compiler <excludes> of pom.xml: every source file not matched by a glob in .inbuild,
# or matched by one of its "!" globs.
import os,fnmatch,re
root=os.path.dirname(os.path.abspath(__file__))+'/../src/main/java'
inc=[l.strip() for l in open(os.path.dirname(os.path.abspath(__file__))+'/../.inbuild') if l.strip() and not l.startswith('#')]
files=[]
for d,_,fs in os.walk(root):
    for f in fs:
        if f.endswith('.java'): files.append(os.path.relpath(os.path.join(d,f),root))
def inb(p): return any(fnmatch.fnmatch(p,g) for g in inc if g[0]!='!') and not any(fnmatch.fnmatch(p,g[1:]) for g in inc if g[0]=='!') and not p.startswith('com/google/android/gms/common/')
ex=[]
def walk(d):
    sub=[p for p in files if p.startswith(d+'/')]
    if not any(inb(p) for p in sub): ex.append(d+'/**'); return
    for p in sorted(sub):
        rest=p[len(d)+1:]
        if '/' not in rest and not inb(p): ex.append(p)
    for s in sorted({p[len(d)+1:].split('/')[0] for p in sub if '/' in p[len(d)+1:]}):
        walk(d+'/'+s)
walk('com/drabedex')
ex=['com/google/android/gms/common/**']+ex
pom=open(os.path.dirname(os.path.abspath(__file__))+'/../pom.xml').read()
body='\n'.join('            <exclude>%s</exclude>'%e for e in ex)
pom=re.sub(r'<excludes>.*?</excludes>','<excludes>\n'+body+'\n          </excludes>',pom,flags=re.S)
open(os.path.dirname(os.path.abspath(__file__))+'/../pom.xml','w').write(pom)
print(len(ex),'excludes;', sum(inb(p) for p in files),'files in build')
