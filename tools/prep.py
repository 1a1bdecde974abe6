#!/usr/bin/env python3
"""Android part of the build: extracts the AARs that maven-dependency-plugin copied to target/aars
(classes into target/classes, res/R.txt/manifest into target/aar/<name>), prepares the libraries' res
for Debian's aapt 1, and runs aapt over the app's res with them. Writes R.java for the app and every
library package to target/generated-sources/r, target/resources.ap_, and the Robolectric test config.

Usage: tools/prep.py TARGET_DIR   (run from the project root; Maven does it in generate-sources)
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = 0x01010647  # android:lStar (API 31), unknown to aapt 1

target = os.path.abspath(sys.argv[1])
aardir, libres, classes = target + '/aar', target + '/libres', target + '/classes'
gen = target + '/generated-sources/r'


def extract_aars():
    """classes.jar and libs/*.jar go to target/classes; res, R.txt and manifest to target/aar/<name>."""
    for aar in sorted(glob.glob(target + '/aars/*.aar')):
        z = zipfile.ZipFile(aar)
        d = os.path.join(aardir, os.path.basename(aar)[:-4])
        for n in z.namelist():
            if n in ('R.txt', 'AndroidManifest.xml') or (n.startswith('res/') and not n.endswith('/')):
                p = os.path.join(d, n)
                os.makedirs(os.path.dirname(p), exist_ok=True)
                with open(p, 'wb') as f:
                    f.write(z.read(n))
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                jar = zipfile.ZipFile(io.BytesIO(z.read(n)))
                for c in jar.namelist():
                    if c.endswith('/') or (c.startswith('META-INF/') and not c.endswith('.kotlin_module')):
                        continue
                    p = os.path.join(classes, c)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    with open(p, 'wb') as f:
                        f.write(jar.read(c))


def prepare_library_res():
    """Copies each library's res for aapt 1 and returns the library packages."""
    shutil.rmtree(libres, ignore_errors=True)
    os.makedirs(libres)
    packages, ids, macros = set(), set(), {}
    for d in sorted(glob.glob(aardir + '/*')):
        if os.path.exists(d + '/R.txt'):
            for line in open(d + '/R.txt'):
                p = line.split()
                if len(p) >= 3 and p[1] == 'id':
                    ids.add(p[2])
        if not os.path.isdir(d + '/res') or not any(os.scandir(d + '/res')):
            continue
        packages.add(re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read()).group(1))
        for f in glob.glob(d + '/res/*/*'):
            rel = os.path.relpath(f, d)
            q = re.match(r'res/[^/]*-v(\d+)', rel)
            if q and int(q.group(1)) > 29:
                continue
            dst = os.path.join(libres, os.path.basename(d), rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy(f, dst)
            if f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2)
    for f in glob.glob(libres + '/*/res/**/*.xml', recursive=True):
        s = o = open(f, encoding='utf-8').read()
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'(<dimen name="[^"]+">)\s*[0-9.]+%\s*(</dimen>)', r'\g<1>16dp\2', s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
        s = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', s)
        s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
    # every library id declared up front, so that forward references resolve
    os.makedirs(libres + '/_ids/res/values')
    with open(libres + '/_ids/res/values/ids.xml', 'w') as f:
        f.write('<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    return packages


def run_aapt(packages):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    cmd += ['-A', 'src/main/assets']  # the sounds the call service and the call-waiting preview open
    for d in sorted(glob.glob(libres + '/*/res')):
        cmd += ['-S', d]
    cmd += ['--auto-add-overlay', '--extra-packages', ':'.join(sorted(packages - {'com.zenvovo.phoneapp'})),
            '-I', FRAMEWORK, '-F', target + '/resources.ap_']
    r = subprocess.run(cmd, capture_output=True, text=True)
    err = [l for l in r.stderr.splitlines() if l.strip() and 'nothing matches overlay' not in l]
    print('\n'.join(err))
    if r.returncode:
        sys.exit(r.returncode)


def restore_lstar():
    """Puts android:lStar back into the styleables whose library R.txt has an _android_lStar index,
    or core's ColorStateListInflaterCompat throws NoSuchFieldError."""
    need = set()
    for t in glob.glob(aardir + '/*/R.txt'):
        for line in open(t):
            m = re.match(r'int styleable (\w+)_android_lStar ', line)
            if m:
                need.add(m.group(1))
    for rj in glob.glob(gen + '/**/R.java', recursive=True):
        s = o = open(rj).read()
        for st in need:
            m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % st, s)
            if not m or ('%s_android_lStar' % st) in s:
                continue
            vals = [v.strip() for v in m.group(2).split(',') if v.strip()]
            k = sum(1 for v in vals if int(v, 16) < 0x7f000000)
            vals.insert(k, '0x%08x' % LSTAR)
            s = s[:m.start()] + m.group(1) + '\n            ' + ', '.join(vals) + '\n        ' + m.group(3) + s[m.end():]
            s = re.sub(r'(public static final int %s_\w+ = )(\d+);' % st,
                       lambda mm: '%s%d;' % (mm.group(1), int(mm.group(2)) + (int(mm.group(2)) >= k)), s)
            s = s.replace('public static final int[] %s = {' % st,
                          'public static final int %s_android_lStar = %d;\n        public static final int[] %s = {' % (st, k, st), 1)
        if s != o:
            open(rj, 'w').write(s)


def test_config():
    tc = target + '/test-config/com/android/tools'
    os.makedirs(tc, exist_ok=True)
    with open(tc + '/test_config.properties', 'w') as f:
        f.write(f'android_resource_apk={target}/resources.ap_\n'
                f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                'android_custom_package=com.zenvovo.phoneapp\n')


extract_aars()
run_aapt(prepare_library_res())
restore_lstar()
test_config()
