#!/usr/bin/env python3
# Stand-in for the app's backend server (api.php, /jx parser, /media).
# Usage: server.py [DATA_FILE] [--port N]  (port 0: any free port)
import base64, json, os, sys, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlparse

args, port = sys.argv[1:], 8808
if '--port' in args:
    port = int(args.pop(args.index('--port') + 1))
    args.remove('--port')
path = args[0] if args else os.path.join(os.path.dirname(__file__), 'data.json')
D = json.load(open(path, encoding='utf-8'))
VODS = {str(v['vod_id']): v for v in D['vods']}
FEEDBACK = []
KEYS = ('vod_id', 'vod_name', 'vod_pic', 'vod_remarks', 'type', 'year', 'lang')
summary = lambda v: {k: v.get(k) for k in KEYS}


def num(s, default):
    return int(s) if str(s).lstrip('-').isdigit() else default


def api(a, p):
    if a == 'config':
        return 200, {'players': D['players']}
    if a == 'more':
        return 200, {'list': [summary(v) for v in D['vods']]}
    if a == 'list':
        vs = [v for v in D['vods'] if all(p.get(k, '') in ('', '全部') or v.get(k) == p[k]
                                           for k in ('type', 'year', 'lang'))]
        field = D['ranks'].get(p.get('rank', ''))
        if field:
            vs.sort(key=lambda v: v.get(field, 0), reverse=True)
        page = max(1, num(p.get('page'), 1))
        return 200, {'list': [summary(v) for v in vs[page * 10 - 10:page * 10]], 'page': page,
                     'query': {k: x for k, x in p.items() if k != 'action'}}
    if a == 'feedback':
        if p.get('content'):
            FEEDBACK.append(p['content'])
            print('feedback: ' + p['content'], flush=True)
            return 200, {'code': 1, 'msg': '提交成功'}
        return 200, {'list': FEEDBACK}
    v = VODS.get(p.get('vodId', ''))
    if v is None or a not in ('detail', 'comments', 'reply', 'danmu', 'senddm'):
        return 404, {'msg': 'not found'}
    comments, dm = v.setdefault('comments', []), v.setdefault('danmu', [])
    pos, text = num(p.get('seriesPos'), 0), p.get('content', '')
    if a == 'detail':
        return 200, {'vod': {k: x for k, x in v.items() if k not in ('comments', 'danmu')}}
    if a == 'comments':
        return 200, {'comment_count': len(comments), 'list': comments}
    if a == 'danmu':
        return 200, {'list': dm[pos] if 0 <= pos < len(dm) else []}
    if not text or pos < 0:
        return 200, {'code': 0}
    if a == 'reply':
        comments.insert(0, {'comment_content': text, 'comment_time': int(time.time()), 'user_name': '我'})
    else:  # senddm
        dm += [[] for _ in range(pos + 1 - len(dm))]
        dm[pos].append(text)
    return 200, {'code': 1}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *a):
        pass

    def send(self, status, body, ctype):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_any(self, form=''):
        u = urlparse(self.path)
        p = {k: x[-1] for k, x in parse_qs(u.query + '&' + form, keep_blank_values=True).items()}
        host = 'http://' + (self.headers.get('Host') or '127.0.0.1:%d' % port)
        if u.path.startswith('/media/'):
            return self.send(200, b'VIDEO:' + unquote(u.path[7:]).encode(), 'video/mp4')
        x = p.get('url', '')
        if u.path == '/jx':
            status, obj = 200, {'url': host + '/media/' + x + '.mp4', 'title': x}
        elif u.path != '/shark/api.php':
            status, obj = 404, {'msg': 'not found'}
        elif p.get('action') == 'parsevod':
            obj = {'url': host + '/media/' + x + '.m3u8'}
            return self.send(200, base64.b64encode(json.dumps(obj).encode()), 'text/plain')
        else:
            status, obj = api(p.get('action', ''), p)
        text = json.dumps(obj, ensure_ascii=False).replace('{host}', json.dumps(host)[1:-1])
        self.send(status, text.encode(), 'application/json')

    do_GET = handle_any

    def do_POST(self):
        self.handle_any(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode())


server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
print('listening on http://127.0.0.1:%d' % server.server_address[1], flush=True)
server.serve_forever()
