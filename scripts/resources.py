#!/usr/bin/env python3
"""Build step: packages src/main/res with aapt, each resource pinned to the id that the
first commit's R.java gives it, and takes androidx.test:monitor's classes out of its AAR.

usage: resources.py LOCAL_MAVEN_REPOSITORY
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MONITOR = 'androidx/test/monitor/1.8.0/monitor-1.8.0.aar'
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array'}


def r_ids(path):
    ids, kind = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+) = (\d+);', line)
        if m:
            ids.setdefault(kind, {})[m.group(1)] = int(m.group(2))
    return ids


def present(res):
    """The (type, name) pairs that res/ declares."""
    found = set()
    for folder in os.listdir(res):
        kind = folder.split('-')[0]
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if kind == 'values':
                text = open(path, encoding='utf-8').read()
                for tag, name in re.findall(r'<([\w-]+)\s+name="([\w.]+)"', text):
                    if tag in VALUE_TAGS:
                        found.add((VALUE_TAGS[tag], name.replace('.', '_')))
            else:
                found.add((kind, name.split('.')[0]))
    return found


def main():
    repo = sys.argv[1]
    ids = r_ids('src/main/java/com/caldetro/zhihuiwuye/R.java')
    out = 'target/res'
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree('src/main/res', out)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for name in sorted(ids.get('id', {})):
        lines.append(f'    <item type="id" name="{name}"/>')
    declared = present('src/main/res') | {('id', n) for n in ids.get('id', {})}
    for kind, names in sorted(ids.items()):
        for name, value in sorted(names.items()):
            if (kind, name) in declared:
                lines.append(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>')
    lines.append('</resources>')
    os.makedirs(f'{out}/values', exist_ok=True)
    with open(f'{out}/values/public.xml', 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')
    subprocess.run(['aapt', 'package', '-f', '-M', 'src/main/AndroidManifest.xml', '-S', out,
                    '-I', FRAMEWORK, '-F', 'target/resources.ap_'], check=True)
    with zipfile.ZipFile(os.path.join(repo, MONITOR)) as aar:
        with open('target/androidx-monitor.jar', 'wb') as f:
            f.write(aar.read('classes.jar'))


if __name__ == '__main__':
    main()
