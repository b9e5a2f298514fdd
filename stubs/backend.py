#!/usr/bin/env python3
"""Stand-in for the app's backend, for running the app here: the real server cannot be had.

It answers POST /api (every TransType the app sends) and POST /tyjk (the quick-pay order) from data
held in memory, loaded at start from seed.json beside this file, and serves the pay pages and images
it hands out. Start: python3 stubs/backend.py [port]   (port 8089 by default, as the app's URI names)
"""
import base64, hashlib, json, math, os, struct, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
BASE = "http://127.0.0.1:%d" % PORT
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"), encoding="utf-8") as f:
    DB = json.loads(f.read().replace("{base}", BASE))
DB["orders"] = {}
LOCK = threading.Lock()
HANDLERS = {}
ADDR = ("Name", "PhoneNumber", "ProviceName", "CityName", "AreaName", "DetailAdress")
REC = ("ID", "Name", "PhoneNumber", "IDCardNumber", "TypeName", "AddTime", "CheckState", "Address",
       "downpayment", "IsPayDingJin", "AnnexUrl", "CarTypeID")
LABELS = {"Name": "姓名", "PhoneNumber": "手机号", "Phone": "手机号", "IDCardNumber": "身份证号", "Address": "地址",
          "CarTypeID": "车型", "ProviceName": "省份", "CityName": "城市", "AreaName": "区县", "DetailAdress": "详细地址",
          "VersionCode": "版本号", "ImageBuf": "图片", "Num": "图片序号", "CarApplication": "申请记录",
          "ID": "地址", "IsDefault": "默认标记", "Type": "类型"}

class Refuse(Exception):
    """A refused request; its text goes back as sMessage (or msg)."""

def code(trans_type, merchant=False, agent=False):
    def wrap(fn):
        HANDLERS[trans_type] = (fn, merchant, agent)
        return fn
    return wrap

def need(req, *names):
    vals = ["" if req.get(n) is None else str(req.get(n)).strip() for n in names]
    for n, v in zip(names, vals):
        if not v:
            raise Refuse(LABELS.get(n, n) + "不能为空")
    return vals

def page(items, req):
    cur, size = (int(v) if str(v).isdigit() else 0 for v in (req.get("CurPage"), req.get("PageSize")))
    if cur < 1 or size < 1:
        raise Refuse("分页参数有误")
    return items[(cur - 1) * size:cur * size], math.ceil(len(items) / size)

def merchant(no):
    m = next((m for m in DB["merchants"] if m["MerchantNo"] == no), None)
    if m is None:
        raise Refuse("商户不存在")
    return m

def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")

def dumps(obj):
    return json.dumps(obj, ensure_ascii=False)

def api(req):
    if not isinstance(req, dict):
        raise Refuse("请求格式错误")
    tt, span = str(req.get("TransType") or ""), req.get("TrasnTimeSpan")
    if span is None or req.get("TransKey") != hashlib.md5((tt + str(span)).encode()).hexdigest():
        raise Refuse("校验失败")
    if tt not in HANDLERS:
        raise Refuse("未知的交易类型 " + tt)
    fn, by_merchant, by_agent = HANDLERS[tt]
    m = merchant(req.get("MerchantNo")) if by_merchant else None
    if by_agent and str(req.get("AgentID")) != str(DB["AgentID"]):
        raise Refuse("代理商不存在")
    return fn(req, m)

@code("1017", merchant=True)
def user_info(req, m):
    return 1, "查询成功", {"Merchant": {"MerchantNo": m["MerchantNo"], "Name": m["Name"]}}

@code("1022", agent=True)
def check_update(req, m):
    have, = need(req, "VersionCode")
    parts = lambda v: [int(p) if p.isdigit() else 0 for p in v.split(".")]
    if parts(DB["version"]["version"]) > parts(have):
        return 2, "发现新版本", DB["version"]
    return 1, "当前已是最新版本", None

@code("1057", agent=True)
def banners(req, m):
    return 1, "查询成功", DB["banners"]

@code("1076", merchant=True)
def new_message(req, m):
    return 1, "查询成功", DB["message"]

@code("1089")
def car_types(req, m):
    kind, = need(req, "Type")
    rows, count = page([c for c in DB["carTypes"] if str(c["CarType"]["Type"]) == kind], req)
    return 1, "查询成功", {"PageCount": count, "CarType_URL": dumps(rows)}

def application(rid, m):
    rec = next((a for a in DB["applications"] if str(a["ID"]) == rid and a["MerchantNo"] == m["MerchantNo"]), None)
    if rec is None:
        raise Refuse("申请记录不存在")
    return rec

@code("1090", merchant=True)
def apply(req, m):
    try:
        name, phone, idcard, address, type_id = need(req, "Name", "PhoneNumber", "IDCardNumber", "Address", "CarTypeID")
        car = next((c["CarType"] for c in DB["carTypes"] if str(c["CarType"]["ID"]) == type_id), None)
        if car is None:
            raise Refuse("车型不存在")
        rid = str(req.get("ID") or "").strip()
        if rid:
            rec = application(rid, m)
        else:
            rec = {"ID": max([a["ID"] for a in DB["applications"]], default=0) + 1, "MerchantNo": m["MerchantNo"],
                   "AddTime": now(), "CheckState": 3, "IsPayDingJin": "0", "AnnexUrl": "", "images": {}}
            DB["applications"].append(rec)
        rec.update(Name=name, PhoneNumber=phone, IDCardNumber=idcard, Address=address, CarTypeID=type_id,
                   TypeName=car["TypeName"], downpayment=str(car["downpayment"]))
        return 1, "提交成功", {"State": "00", "Message": "提交成功", "OutCarID": str(rec["ID"])}
    except Refuse as e:
        return 1, str(e), {"State": "01", "Message": str(e), "OutCarID": ""}

@code("1091", merchant=True)
def upload_image(req, m):
    rid, num, buf = need(req, "CarApplication", "Num", "ImageBuf")
    rec = application(rid, m)
    try:
        rec["images"][num] = base64.b64decode("".join(buf.split()), validate=True)
    except ValueError:
        raise Refuse("图片数据有误")
    rec["AnnexUrl"] = ",".join("%s/photo/app%s_%s" % (BASE, rec["ID"], n) for n in sorted(rec["images"], key=lambda n: (len(n), n)))
    rec["CheckState"] = 0  # its papers are in: the application now awaits review
    return 1, "上传成功", None

@code("1092", merchant=True)
def application_list(req, m):
    name, phone = (str(req.get(k) or "").strip() for k in ("UserName", "Phone"))
    rows = [a for a in reversed(DB["applications"])
            if a["MerchantNo"] == m["MerchantNo"] and name in a["Name"] and phone in a["PhoneNumber"]]
    rows, count = page(rows, req)
    return 1, "查询成功", {"carList": dumps([{k: a[k] for k in REC} for a in rows]), "pageCount": count}

@code("1098", merchant=True)
def add_address(req, m):
    vals = need(req, *ADDR)
    mine = [a for a in DB["addresses"] if a["MerchantNo"] == m["MerchantNo"]]
    new_id = max([int(a["ID"]) for a in DB["addresses"]], default=0) + 1
    DB["addresses"].append(dict(zip(ADDR, vals), ID=str(new_id), MerchantNo=m["MerchantNo"], IsDefault="0" if mine else "1"))
    return 1, "添加成功", None

@code("1099", merchant=True)
def address_list(req, m):
    return 1, "查询成功", [{k: a[k] for k in ("ID",) + ADDR + ("IsDefault",)}
                       for a in DB["addresses"] if a["MerchantNo"] == m["MerchantNo"]]

@code("1100", merchant=True)
def set_default(req, m):
    aid, flag = need(req, "ID", "IsDefault")
    if flag not in ("0", "1"):
        raise Refuse("默认标记有误")
    mine = [a for a in DB["addresses"] if a["MerchantNo"] == m["MerchantNo"]]
    addr = next((a for a in mine if a["ID"] == aid), None)
    if addr is None:
        raise Refuse("地址不存在")
    for a in mine if flag == "1" else ():
        a["IsDefault"] = "0"
    addr["IsDefault"] = flag
    return 1, "设置成功", None

@code("1102")
def manager_login(req, m):
    phone, = need(req, "Phone")
    if not any(x["Phone"] == phone for x in DB["managers"]):
        raise Refuse("该手机号不是客户经理")
    return 1, "登录成功", None

@code("1103", merchant=True)
def customers(req, m):
    mine = [{k: c[k] for k in ("Name", "Phone", "AddTime")} for c in DB["customers"] if c["MerchantNo"] == m["MerchantNo"]]
    rows, count = page(mine, req)
    return 1, "查询成功", {"PageCount": count, "Count": len(mine), "list": rows}

@code("1106", agent=True)
def managers(req, m):
    return 1, "查询成功", [{"Name": x["Name"], "Phone": x["Phone"]} for x in DB["managers"]]

def order(req):
    """The quick-pay order (JyBean): refused without an amount, address or known merchant."""
    if not isinstance(req, dict):
        raise Refuse("请求格式错误")
    money, address_id, no = (str(req.get(k) or "").strip() for k in ("money", "address_id", "merchant_no"))
    if not money:
        raise Refuse("金额不能为空")
    if not address_id:
        raise Refuse("请选择收货地址")
    m = merchant(no)
    amount = float(money) if money.replace(".", "", 1).isdigit() else 0
    if not amount > 0:
        raise Refuse("金额有误")
    if not any(a["ID"] == address_id and a["MerchantNo"] == no for a in DB["addresses"]):
        raise Refuse("地址不存在")
    oid = "KJ%s%04d" % (time.strftime("%Y%m%d%H%M%S"), len(DB["orders"]) + 1)
    DB["orders"][oid] = dict(req, order_id=oid, merchant_name=m["Name"], amount=amount, AddTime=now())
    return {"code": "00", "msg": "下单成功", "pay_url": "%s/pay/%s" % (BASE, oid)}

def placeholder_png(w=160, h=100, rgb=(74, 144, 226)):
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    raw = (b"\x00" + bytes(rgb) * w) * h
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))

class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, ctype="application/json; charset=utf-8"):
        body = body.encode("utf-8") if isinstance(body, str) else body
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        path = self.path.split("?")[0]
        if path not in ("/api", "/tyjk"):
            return self.send(404, "{}")
        try:
            req = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"null")
        except ValueError:
            req = None
        with LOCK:
            if path == "/api":
                try:
                    n, msg, data = api(req)
                except Refuse as e:
                    n, msg, data = 0, str(e), None
                out = {"nResul": n, "sMessage": msg, "Data": "" if data is None else dumps(data)}
            else:
                try:
                    out = order(req)
                except Refuse as e:
                    out = {"code": "01", "msg": str(e)}
        self.send(200, dumps(out))

    def do_GET(self):
        path = self.path.split("?")[0]
        with LOCK:
            o = DB["orders"].get(path[len("/pay/"):]) if path.startswith("/pay/") else None
            img = next((a["images"].get(path.rsplit("_", 1)[-1]) for a in DB["applications"]
                        if path.startswith("/photo/app%s_" % a["ID"])), None)
        if o:
            self.send(200, "<html><meta charset='utf-8'><body><h3>订单 %s</h3><p>%s：%.2f 元，待支付</p></body></html>"
                      % (o["order_id"], o["merchant_name"], o["amount"]), "text/html; charset=utf-8")
        elif img:
            self.send(200, img, "image/png" if img[:4] == b"\x89PNG" else "image/jpeg")
        elif path.startswith("/photo/") and path.endswith(".png"):
            self.send(200, placeholder_png(), "image/png")
        else:
            self.send(404, "not found", "text/plain; charset=utf-8")

if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("listening on %s (POST /api, POST /tyjk)" % BASE, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
