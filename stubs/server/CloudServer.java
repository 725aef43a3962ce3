// Stand-in for the app's cloud server (not to be had): the five hosts of ServerUrls (main/starter api, register,
// upload, download) on 127.0.0.1 port 80, which the app reaches with AppConfig.enabled = false and BUILD_TYPE =
// MOBILE_TEST once the *.pos-local.example names resolve to 127.0.0.1. Accounts, verify codes, tokens, the device
// of each company and the synced data are kept in memory; the codes it would send by SMS or mail go to its log
// (stdout and <java.io.tmpdir>/cloud-server.log). The licence endpoint always answers that no licence days remain.
// One handler per path: add a path with on(path, handler).
// It also serves the item-name suggestions of SuggestClient's hard-coded https host on 127.0.0.1:443, with the
// self-signed certificate in src/test/resources/suggest-test.p12 and the word list stubs/server/menu-suggest.txt
// (both read from the project's root).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CloudServer {
    public static final File LOG = new File(System.getProperty("java.io.tmpdir"), "cloud-server.log");
    private static final Gson GSON = new Gson();
    private static final long TOKEN_LIFE = 3600_000L;

    private final HttpServer http;
    private final HttpsServer https;
    private final Random random = new Random();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Object[]> accessTokens = new HashMap<>();   // token -> {company, expiry}
    private final Map<String, String> refreshTokens = new HashMap<>();    // token -> company
    private final Map<String, Map<String, Map<String, JsonElement>>> data = new HashMap<>(); // company -> table -> id -> row (JsonNull: deleted)

    static class Account {
        String id = UUID.randomUUID().toString(), code, name, email, password, verifyCode, device;
        boolean confirmed, active;
        long created = System.currentTimeMillis();
    }

    /** A refused call: the HTTP status and the body sent back. */
    static class Refusal extends Exception {
        final int status;
        final Object body;

        Refusal(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Object answer(HttpExchange exchange, String body) throws Exception;
    }

    public static void main(String[] args) throws IOException {
        start();
    }

    public static CloudServer start() throws IOException {
        LOG.getParentFile().mkdirs();
        new FileWriter(LOG).close();
        return new CloudServer();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private CloudServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = suggestHost(http);
        on(https, "/menu-suggest/suggest", (ex, body) -> suggest(ex, body));
        on("/api/Register/ActionRegister", (ex, body) -> actionRegister(json(body)));
        on("/api/Register/ReSendVerifyCodeRegister", (ex, body) -> resendCode(json(body)));
        on("/api/Register/ConfirmVerifyCodeRegister", (ex, body) -> confirmRegisterCode(json(body)));
        on("/api/Register/ActiveAccount", (ex, body) -> activeAccount(json(body)));
        on("/token", (ex, body) -> token(ex, body));
        on("/APIAuthen/ForgetPassword", (ex, body) -> forgetPassword(json(body)));
        on("/APIAuthen/ResentVerifyCodeForgetPassword", (ex, body) -> resendCode(json(body)));
        on("/APIAuthen/ConfirmVerifyCode", (ex, body) -> confirmForgetCode(json(body)));
        on("/APIAuthen/GetNewPassword", (ex, body) -> newPassword(json(body)));
        on("/APIAuthen/ValidateDevice", (ex, body) -> validateDevice(json(body)));
        on("/APICommon/GetLicenseObjectInfo", (ex, body) -> licence(json(body)));
        on("/APISyncDown/GetSyncData", (ex, body) -> download(company(ex)));
        on("/APISyncUp/SyncUploadData", (ex, body) -> upload(company(ex), json(body)));
        on("/APIAuthen/ResetDataCustom", (ex, body) -> resetData(company(ex), json(body)));
        on("/APICommon/GetListSAInvoice", (ex, body) -> listInvoices(company(ex), json(body)));
        on("/APICommon/GetSAInvoiceDetail", (ex, body) -> invoiceDetail(company(ex), json(body)));
        on("/APICommon/GetRevenueReport", (ex, body) -> revenueReport(company(ex), json(body)));
        on("/APICommon/GetRevenueReportByItem", (ex, body) -> revenueByItem(company(ex), json(body)));
        http.start();
        https.start();
        log("listening on http://127.0.0.1:80 and https://127.0.0.1:443");
    }

    private void on(String path, Handler handler) {
        on(http, path, handler);
    }

    private void on(HttpServer server, String path, Handler handler) {
        server.createContext(path, ex -> {
            int status = 200;
            Object reply;
            try {
                reply = handler.answer(ex, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } catch (Refusal refusal) {
                status = refusal.status;
                reply = refusal.body;
            } catch (Exception e) {
                status = 500;
                reply = e.toString();
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            byte[] bytes = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
    }

    // ---- registration ----

    private Object actionRegister(JsonObject body) {
        String code = str(body, "CompanyCode");
        if (code.isEmpty()) return result(false, 1, null);
        Account old = accounts.get(code);
        if (old != null && old.active) return result(false, 405, null);
        Account account = new Account();
        account.code = code;
        account.name = str(body, "ContactName");
        account.email = str(body, "ContactEmail");
        accounts.put(code, account);
        sendCode(account, str(body, "ContactMobile"));
        return result(true, 0, null);
    }

    /** Register and forgotten-password resend: a new code for the account named by CompanyCode. */
    private Object resendCode(JsonObject body) {
        Account account = accounts.get(str(body, "CompanyCode"));
        if (account == null) return result(false, 406, null);
        sendCode(account, account.code);
        return result(true, 0, null);
    }

    private Object confirmRegisterCode(JsonObject body) {
        Account account = accounts.get(str(body, "CompanyCode"));
        if (account == null) return result(false, 406, null);
        account.confirmed = account.verifyCode.equals(str(body, "VerifyCode"));
        return result(true, 0, String.valueOf(account.confirmed));
    }

    private Object activeAccount(JsonObject body) {
        Account account = accounts.get(str(body, "CompanyCode"));
        if (account == null) return result(false, 406, null);
        if (!account.confirmed) return result(false, 5, null);
        String password = str(body, "Password");
        if (password.isEmpty() || !password.equals(str(body, "PasswordReg"))) return result(false, 1, null);
        account.password = password;
        account.active = true;
        account.confirmed = false;
        log("account " + account.code + " is active");
        return result(true, 0, null);
    }

    // ---- forgotten password ----

    private Object forgetPassword(JsonObject body) {
        Account account = accounts.get(str(body, "CompanyCode"));
        if (account == null || !account.active) return result(false, 4, null);
        sendCode(account, account.code);
        Map<String, Object> reply = result(true, 0, account.email);
        reply.put("CompanyCode", account.code);
        return reply;
    }

    private Object confirmForgetCode(JsonObject body) {
        Account account = accounts.get(str(body, "CompanyCode"));
        if (account == null || !account.active) return result(false, 4, null);
        account.confirmed = account.verifyCode.equals(str(body, "VerifyCode"));
        return result(account.confirmed, account.confirmed ? 0 : 3, null);
    }

    private Object newPassword(JsonObject body) {
        Account account = accounts.get(str(body, "CompanyCode"));
        if (account == null || !account.active) return result(false, 4, null);
        if (!account.confirmed || str(body, "Password").isEmpty()) return result(false, 3, null);
        account.password = str(body, "Password");
        account.confirmed = false;
        log("new password for " + account.code);
        return result(true, 0, null);
    }

    // ---- token, device, licence ----

    /** OAuth-style token endpoint: a form body with grant_type password or refresh_token; errors are {"error": "<AuthError code>"}. */
    private Object token(HttpExchange ex, String body) throws Refusal {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) form.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
        }
        Account account;
        if ("refresh_token".equals(form.get("grant_type"))) {
            account = accounts.get(refreshTokens.remove(String.valueOf(form.get("refresh_token"))));
            if (account == null) throw new Refusal(400, error(1));
        } else if ("password".equals(form.get("grant_type"))) {
            account = accounts.get(String.valueOf(form.get("username")));
            if (account == null || !account.active) throw new Refusal(400, error(4));
            if (!account.password.equals(form.get("password"))) throw new Refusal(400, error(1));
            String device = ex.getRequestHeaders().getFirst("DeviceID");
            if (account.device != null && !account.device.equals(device)
                    && !"true".equals(ex.getRequestHeaders().getFirst("IsResetDevice"))) throw new Refusal(400, error(14));
            account.device = device;
        } else {
            throw new Refusal(400, error(3));
        }
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Object[]{account.code, System.currentTimeMillis() + TOKEN_LIFE});
        refreshTokens.put(refresh, account.code);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("UserID", account.id);
        user.put("UserName", account.code);
        user.put("FullName", account.name);
        user.put("Email", account.email);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("access_token", access);
        reply.put("token_type", "bearer");
        reply.put("expires_in", TOKEN_LIFE / 1000);
        reply.put("refresh_token", refresh);
        reply.put("UserInfo", GSON.toJson(user));
        log("token for " + account.code + " (" + form.get("grant_type") + ")");
        return reply;
    }

    /** One device per company: the device that logged in last. */
    private Object validateDevice(JsonObject body) {
        Account account = accounts.get(str(body, "CompanyCode"));
        if (account == null) return result(false, 4, null);
        boolean same = account.device == null || account.device.equals(str(body, "DeviceID"));
        return result(same, same ? 0 : 14, null);
    }

    /** Always refuses: no licence days remain (overdue since the account was made). */
    private Object licence(JsonObject body) {
        Account account = accounts.get(str(body, "CompanyCode"));
        Map<String, Object> licence = new LinkedHashMap<>();
        licence.put("RemainDay", 0);
        licence.put("OverDay", account == null ? 0 : (System.currentTimeMillis() - account.created) / 86400_000L);
        return result(true, 0, GSON.toJson(licence));
    }

    // ---- sync ----

    /** The company of the caller's bearer token; 401 (which makes the app refresh its token) when there is none. */
    private String company(HttpExchange ex) throws Refusal {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        Object[] token = accessTokens.get(auth.replace("Bearer ", ""));
        if (token == null || (Long) token[1] < System.currentTimeMillis()) throw new Refusal(401, "");
        return (String) token[0];
    }

    /**
     * All the company's rows, table by table, with the ids of deleted rows; Base64 + gzip framed. Each row is handed
     * on as the current version to add (EditMode 1, which the app's insert makes replace a row it holds), whatever
     * edit the app sent it with.
     */
    private Object download(String company) throws IOException {
        List<Map<String, Object>> tables = new ArrayList<>();
        for (Map.Entry<String, Map<String, JsonElement>> table : data.computeIfAbsent(company, k -> new LinkedHashMap<>()).entrySet()) {
            JsonArray rows = new JsonArray();
            StringBuilder deleted = new StringBuilder();
            for (Map.Entry<String, JsonElement> row : table.getValue().entrySet()) {
                if (row.getValue().isJsonNull()) deleted.append(row.getKey()).append(';');
                else {
                    JsonObject current = row.getValue().getAsJsonObject().deepCopy();
                    current.addProperty("EditMode", 1);
                    rows.add(current);
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("TableName", table.getKey());
            item.put("InsertUpdateList", rows.size() == 0 ? null : rows.toString());
            item.put("DeleteList", deleted.length() == 0 ? null : deleted.toString());
            tables.add(item);
        }
        Map<String, Object> reply = result(true, 0, tables);
        reply.put("LastSynDate", LocalDateTime.now().withNano(0).toString());
        log("sync down " + company + ": " + tables.size() + " tables");
        return compress(GSON.toJson(reply));
    }

    /** Body: SyncUploadParam, whose Data is the compressed list of SynchronizeData rows. */
    private Object upload(String company, JsonObject param) throws IOException {
        String rows = param.get("Compress").getAsBoolean() ? decompress(str(param, "Data")) : str(param, "Data");
        store(company, JsonParser.parseString(rows).getAsJsonArray());
        return compress(GSON.toJson(result(true, 0, null)));
    }

    /**
     * Body: ResetDataCustomParam. Drops the company's synced rows as the app's DatabaseManager.clearDatabase drops its
     * own: the sales tables always, the menu unless SyncLog (keep the menu), the areas and tables unless SyncCache.
     */
    private Object resetData(String company, JsonObject param) {
        List<String> tables = new ArrayList<>(List.of("AutoID", "Order", "OrderDetail", "SAInvoice", "SAInvoiceDetail", "SAInvoicePayment"));
        if (!"true".equals(str(param, "SyncLog"))) tables.addAll(List.of("InventoryItem", "InventoryItemAddition",
                "InventoryItemCategory", "InventoryItemCategoryAddition", "ItemAdditionMap", "ItemSize", "ItemSizeMap", "Unit"));
        if (!"true".equals(str(param, "SyncCache"))) tables.addAll(List.of("Area", "MapObject"));
        data.computeIfAbsent(company, k -> new LinkedHashMap<>()).keySet().removeAll(tables);
        log("reset data " + company + ": " + String.join(", ", tables));
        return result(true, 0, null);
    }

    /** Keeps each row under its table and ObjectID; a row whose Data is itself a list of rows (SAInvoiceData) is unpacked. */
    private void store(String company, JsonArray rows) {
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonElement value = JsonParser.parseString(str(row, "Data"));
            if (value.isJsonArray()) {
                store(company, value.getAsJsonArray());
                continue;
            }
            data.computeIfAbsent(company, k -> new LinkedHashMap<>()).computeIfAbsent(str(row, "TableName"), k -> new LinkedHashMap<>())
                    .put(str(row, "ObjectID"), row.get("Action").getAsInt() == 3 ? JsonNull.INSTANCE : value);
            log("sync up " + company + ": " + str(row, "TableName") + " " + str(row, "ObjectID"));
        }
    }

    // ---- invoices and reports: computed from the SAInvoice, SAInvoiceDetail and SAInvoicePayment rows synced up ----

    /** Body: GetListInvoiceParam. Page PageIndex (from 1) of PageSize invoices, newest first; FilterType 1: paid, 2: cancel invoices (listed with PaymentStatus 4, cancelled); SearchText: part of RefNo or OrderNo. */
    private Object listInvoices(String company, JsonObject param) {
        int filter = param.get("FilterType").getAsInt(), size = param.get("PageSize").getAsInt();
        int first = (param.get("PageIndex").getAsInt() - 1) * size;
        String search = str(param, "SearchText");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject invoice : invoices(company, param)) {
            boolean cancel = invoice.get("IsCancelInvoice").getAsBoolean();
            if (filter == 1 && (cancel || invoice.get("PaymentStatus").getAsInt() != 3) || filter == 2 && !cancel) continue;
            if (str(invoice, "RefNo").contains(search) || str(invoice, "OrderNo").contains(search)) found.add(0, invoice);
        }
        JsonArray page = new JsonArray();
        for (JsonObject invoice : found.subList(Math.min(first, found.size()), Math.min(first + size, found.size()))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"RefID", "RefDate", "RefNo", "TotalAmount", "EditMode", "CreatedDate", "CreatedBy", "ModifiedDate", "ModifiedBy", "PaymentStatus"}) {
                row.add(field, invoice.get(field));
            }
            if (invoice.get("IsCancelInvoice").getAsBoolean()) row.addProperty("PaymentStatus", 4);
            page.add(row);
        }
        return result(true, 0, page);
    }

    /**
     * Body: GetInvoiceDetailParam. The invoice (Master) and its lines as the app keeps them (ListDetail, by SortOrder): the
     * sync sends a line's promotion as a line of its own (RefDetailType 3), folded back here, and an addition's id as
     * InventoryItemAdditionID.
     */
    private Object invoiceDetail(String company, JsonObject param) {
        String refId = str(param, "RefID");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject row : rows(company, "SAInvoiceDetail")) {
            if (refId.equals(str(row, "RefID"))) lines.add(row.deepCopy());
        }
        lines.sort(Comparator.comparingInt(line -> line.get("SortOrder").getAsInt()));
        for (JsonObject line : new ArrayList<>(lines)) {
            if (line.get("RefDetailType").getAsInt() == 3) {
                lines.remove(line);
                for (JsonObject parent : lines) {
                    if (!str(parent, "RefDetailID").equals(str(line, "ParentID"))) continue;
                    parent.add("PromotionRate", line.get("PromotionRate"));
                    parent.add("PromotionAmount", line.get("Amount"));
                }
            } else if (str(line, "ItemID").isEmpty()) {
                line.addProperty("ItemID", str(line, "InventoryItemAdditionID"));
            }
        }
        Map<String, Object> reply = result(true, 0, null);
        reply.put("Master", data.computeIfAbsent(company, k -> new LinkedHashMap<>()).getOrDefault("SAInvoice", new HashMap<>()).get(refId));
        reply.put("ListDetail", lines);
        return reply;
    }

    /** Body: ReportParam. For each payment of an invoice, the invoice's TotalAmount: summed by PaymentType, by hour and by day. */
    private Object revenueReport(String company, JsonObject param) {
        Map<Object, JsonObject> byType = new TreeMap<>(), byHour = new TreeMap<>(), byDay = new TreeMap<>();
        List<JsonObject> payments = rows(company, "SAInvoicePayment");
        for (JsonObject invoice : invoices(company, param)) {
            LocalDateTime date = time(str(invoice, "RefDate"));
            for (JsonObject payment : payments) {
                if (!str(payment, "RefID").equals(str(invoice, "RefID"))) continue;
                double amount = invoice.get("TotalAmount").getAsDouble();
                sum(byType, payment.get("PaymentType").getAsInt(), "PaymentType", str(invoice, "RefDate"), amount);
                sum(byHour, date.getHour(), "RefHour", str(invoice, "RefDate"), amount);
                sum(byDay, date.toLocalDate().toString(), null, date.toLocalDate().atStartOfDay().toString(), amount);
            }
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("ListPayment", byType.values());
        report.put("ListRevenueByHour", byHour.values());
        report.put("ListRevenueByDay", byDay.values());
        return result(true, 0, report);
    }

    /** Adds an amount to the bucket of key, made on first use with key under name (if any) and the RefDate. */
    private static void sum(Map<Object, JsonObject> buckets, Object key, String name, String date, double amount) {
        JsonObject bucket = buckets.computeIfAbsent(key, k -> {
            JsonObject made = new JsonObject();
            if (name != null) made.add(name, GSON.toJsonTree(k));
            made.addProperty("RefDate", date);
            made.addProperty("Amount", 0.0);
            return made;
        });
        bucket.addProperty("Amount", bucket.get("Amount").getAsDouble() + amount);
    }

    /**
     * Body: ReportParam. Per item sold: Quantity, ItemAmount (with its additions) and TotalPromotionAmount (its promotion
     * lines and its share of the invoice's promotion, AllocationAmount).
     */
    private Object revenueByItem(String company, JsonObject param) {
        List<String> refIds = new ArrayList<>();
        for (JsonObject invoice : invoices(company, param)) refIds.add(str(invoice, "RefID"));
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        for (JsonObject row : rows(company, "SAInvoiceDetail")) {
            if (refIds.contains(str(row, "RefID"))) lines.put(str(row, "RefDetailID"), row);
        }
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject line : lines.values()) {
            JsonObject parent = lines.getOrDefault(str(line, "ParentID"), line);
            JsonObject item = items.computeIfAbsent(str(parent, "ItemID"), id -> {
                JsonObject made = new JsonObject();
                made.addProperty("ItemID", id);
                made.addProperty("ItemName", str(parent, "ItemName"));
                for (String field : new String[]{"Quantity", "ItemAmount", "TotalPromotionAmount"}) made.addProperty(field, 0.0);
                return made;
            });
            double amount = line.get("Amount").getAsDouble();
            if (line.get("RefDetailType").getAsInt() == 3) {
                item.addProperty("TotalPromotionAmount", item.get("TotalPromotionAmount").getAsDouble() + amount);
                continue;
            }
            item.addProperty("ItemAmount", item.get("ItemAmount").getAsDouble() + amount);
            if (line != parent) continue;
            item.addProperty("Quantity", item.get("Quantity").getAsDouble() + line.get("Quantity").getAsDouble());
            item.addProperty("TotalPromotionAmount", item.get("TotalPromotionAmount").getAsDouble()
                    + line.get("PromotionAmount").getAsDouble() + line.get("AllocationAmount").getAsDouble());
        }
        return result(true, 0, items.values());
    }

    /** The company's synced rows of a table, deleted ones left out. */
    private List<JsonObject> rows(String company, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.computeIfAbsent(company, k -> new LinkedHashMap<>()).getOrDefault(table, new HashMap<>()).values()) {
            if (row.isJsonObject()) rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** The invoices whose RefDate lies between the body's FromDate and ToDate, oldest first. */
    private List<JsonObject> invoices(String company, JsonObject param) {
        LocalDateTime from = time(str(param, "FromDate")), to = time(str(param, "ToDate"));
        List<JsonObject> invoices = new ArrayList<>();
        for (JsonObject invoice : rows(company, "SAInvoice")) {
            LocalDateTime date = time(str(invoice, "RefDate"));
            if (!date.isBefore(from) && !date.isAfter(to)) invoices.add(invoice);
        }
        invoices.sort(Comparator.comparing(invoice -> time(str(invoice, "RefDate"))));
        return invoices;
    }

    /** A date as the app writes it (yyyy-MM-ddTHH:mm:ss, then maybe milliseconds and an offset), as the device's clock read. */
    private static LocalDateTime time(String date) {
        return LocalDateTime.parse(date.substring(0, 19));
    }

    // ---- item-name suggestions (SuggestClient's https host) ----

    /**
     * Port 443 with the self-signed certificate of the suggestion host, which the test JVM trusts. When it can't be
     * had, port 80 is freed too, so that a retry can take both.
     */
    private static HttpsServer suggestHost(HttpServer http) throws IOException {
        try (InputStream in = new FileInputStream("src/test/resources/suggest-test.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(factory.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            return server;
        } catch (IOException | GeneralSecurityException e) {
            http.stop(0);
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    /**
     * GET ?inputField=: the names in the word list that hold what was typed (case and accents aside), ten at most.
     * PUT, form clickedItem: that item's name, price and unit.
     */
    private Object suggest(HttpExchange ex, String body) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Status", "success");
        if ("PUT".equals(ex.getRequestMethod())) {
            String clicked = field(body, "clickedItem");
            for (String[] item : menuWords()) {
                if (!item[0].equals(clicked)) continue;
                Map<String, Object> chosen = new LinkedHashMap<>();
                chosen.put("ItemName", item[0]);
                chosen.put("ItemPrice", Double.valueOf(item[1]));
                chosen.put("ItemUnit", item[2]);
                reply.put("Data", chosen);
                return reply;
            }
            reply.put("Status", "error");
            return reply;
        }
        String typed = plain(field(ex.getRequestURI().getRawQuery(), "inputField"));
        List<String> names = new ArrayList<>();
        for (String[] item : menuWords()) {
            if (names.size() < 10 && !typed.isEmpty() && plain(item[0]).contains(typed)) names.add(item[0]);
        }
        reply.put("Data", names);
        return reply;
    }

    private static List<String[]> menuWords() throws IOException {
        List<String[]> words = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/menu-suggest.txt"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.isEmpty()) words.add(line.split(";"));
        }
        return words;
    }

    /** A field of a form body or query string, decoded; "" when absent. */
    private static String field(String form, String name) {
        for (String pair : String.valueOf(form).split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return "";
    }

    /** Lower case without accents, so "tra sua" finds "Trà sữa". */
    private static String plain(String text) {
        return Normalizer.normalize(text.trim().toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd');
    }

    // ---- helpers ----

    private void sendCode(Account account, String phone) {
        account.verifyCode = String.format("%04d", random.nextInt(10000));
        account.confirmed = false;
        log("SMS to " + phone + ": verify code " + account.verifyCode);
        if (account.email != null && !account.email.isEmpty()) log("mail to " + account.email + ": verify code " + account.verifyCode);
    }

    private static Map<String, Object> result(boolean success, int errorType, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Success", success);
        result.put("ErrorType", errorType);
        result.put("Data", data);
        return result;
    }

    private static Map<String, String> error(int code) {
        Map<String, String> error = new HashMap<>();
        error.put("error", String.valueOf(code));
        return error;
    }

    /** A JSON body; the upload client sends its JSON once more as a JSON string. */
    private static JsonObject json(String body) {
        JsonElement element = JsonParser.parseString(body);
        return (element.isJsonPrimitive() ? JsonParser.parseString(element.getAsString()) : element).getAsJsonObject();
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The framing of AppUtils.compressString: Base64 of the 4-byte little-endian length, then the gzip stream. */
    static String compress(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text.length()).array());
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static String decompress(String text) throws IOException {
        byte[] bytes = Base64.getMimeDecoder().decode(text);
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(bytes, 4, bytes.length - 4))) {
            return new String(gzip.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static synchronized void log(String line) {
        System.out.println("[cloud-server] " + line);
        try (Writer writer = new FileWriter(LOG, true)) {
            writer.write(line + "\n");
        } catch (IOException ignored) {
        }
    }
}
