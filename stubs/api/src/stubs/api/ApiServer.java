/*
 * Stand-in for the dealer's REST API, written for local runs and tests. It serves the paths of
 * cc.brilavel.customerdata.apis on a loopback port, keeps its data in memory and is seeded from
 * stubs/api/seed.json (system property "stub.seed").
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServer implements HttpHandler {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Entities served as GET list, GET by id, POST and DELETE by id; keys are lower case, since
     * paths are matched without regard to case.
     */
    private static final List<String> ENTITIES = Arrays.asList("customer", "vehicle", "odometer",
            "refuelling", "routinelog", "occurrence", "message", "schedule", "schedulerequest",
            "inspection", "customerlocation");

    private final Map<String, Map<String, JsonObject>> store = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();   // token -> customer id
    private final Map<String, String[]> codes = new HashMap<>();  // customer id -> {phone digits, code}
    private final Map<String, String> sms = new HashMap<>();      // phone digits -> last text
    private final Map<String, String> gcmIds = new HashMap<>();   // installation id -> GCM id
    private final Random random = new Random();
    private HttpServer server;
    private int port;

    /**
     * Binds 127.0.0.1 (port 0 picks a free one) and loads the seed file.
     */
    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        api.listen(port);
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/api/seed.json"))), UTF8)
                .replace("${inThreeDays}", LocalDate.now(ZoneOffset.UTC).plusDays(3).toString());
        for (Map.Entry<String, JsonElement> entry : parse(seed.replace("${url}", api.url())).getAsJsonObject().entrySet()) {
            if (entry.getValue().isJsonArray()) {
                for (JsonElement item : entry.getValue().getAsJsonArray()) {
                    api.put(entry.getKey(), item.getAsJsonObject());
                }
            }
        }
        return api;
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(api.url());
        Thread.currentThread().join();
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public int port() {
        return port;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Listens again on the same port after stop(), keeping the data, tokens and codes.
     */
    public void resume() throws IOException {
        listen(port);
    }

    //<editor-fold desc="What the server holds">
    public synchronized List<JsonObject> list(String entity) {
        return new ArrayList<>(items(entity).values());
    }

    public synchronized JsonObject get(String entity, String id) {
        return id == null ? null : items(entity).get(id.toLowerCase());
    }

    /**
     * Inserts or replaces by id; an object without an id gets a new UUID.
     */
    public synchronized JsonObject put(String entity, JsonObject item) {
        if (str(item, "id") == null) {
            item.addProperty("id", UUID.randomUUID().toString());
        }
        // A vehicle carries its model, as the app reads it.
        if (entity.equalsIgnoreCase("vehicle") && (!item.has("model") || item.get("model").isJsonNull())) {
            item.add("model", get("model", str(item, "modelId")));
        }
        items(entity).put(str(item, "id").toLowerCase(), item);
        return item;
    }

    public synchronized String lastSms(String phone) {
        return sms.get(digits(phone));
    }

    public synchronized String gcmId(String installationId) {
        return gcmIds.get(installationId);
    }

    /**
     * A new token for the customer, as Customer/Token would give after a right code.
     */
    public synchronized String tokenFor(String customerId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, customerId);
        return token;
    }
    //</editor-fold>

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            List<String> path = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getPath().toLowerCase().split("/")) {
                if (!segment.isEmpty()) {
                    path.add(segment);
                }
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            String first = path.isEmpty() ? "" : path.get(0);
            String second = path.size() > 1 ? path.get(1) : "";
            String last = path.isEmpty() ? "" : path.get(path.size() - 1);

            if (last.equals("photo") || last.endsWith(".png")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
                return;
            }
            if (first.equals("customer") && path.size() == 2 && !method.equals("DELETE")) {
                if (customerCall(exchange, second, query)) {
                    return;
                }
            }
            if (first.equals("customer") && path.size() == 1 && method.equals("POST")) {
                // Sign-up: a known login keeps its customer id.
                JsonObject customer = body(exchange);
                JsonObject known = customerByLogin(login(customer));
                if (str(customer, "id") == null && known != null) {
                    customer.addProperty("id", str(known, "id"));
                }
                json(exchange, 200, put("customer", customer));
                return;
            }
            if (first.equals("model") && path.size() == 1) {
                int year = Integer.parseInt(query.get("modelYear"));
                JsonArray models = new JsonArray();
                for (JsonObject model : items("model").values()) {
                    if (model.get("fromYear").getAsInt() <= year && year <= model.get("toYear").getAsInt()) {
                        models.add(model);
                    }
                }
                json(exchange, 200, models);
                return;
            }

            String customerId = tokens.get(exchange.getRequestHeaders().getFirst("token"));
            if (customerId == null) {
                error(exchange, 401, "Sessão inválida. Entre novamente.");
                return;
            }

            if (first.equals("customer") && second.equals("firstload")) {
                JsonObject customer = parse(get("customer", customerId).toString()).getAsJsonObject();
                JsonObject dealer = get("dealer", exchange.getRequestHeaders().getFirst("dealer"));
                customer.add("dealer", dealer != null ? dealer : items("dealer").values().iterator().next());
                customer.add("vehicle", owned(customerId, "vehicle"));
                json(exchange, 200, customer);
            } else if (first.equals("schedulerequest") && second.equals("getcandidates")) {
                json(exchange, 200, candidates(customerId, query.get("vehicleId")));
            } else if (ENTITIES.contains(first) && path.size() == 1 && method.equals("GET")) {
                json(exchange, 200, owned(customerId, first));
            } else if (ENTITIES.contains(first) && path.size() == 1 && method.equals("POST")) {
                json(exchange, 200, save(first, body(exchange)));
            } else if (ENTITIES.contains(first) && path.size() == 2) {
                JsonObject item = get(first, second);
                boolean owned = item != null && owns(customerId, first, item);
                if (method.equals("DELETE")) {
                    if (owned) {
                        items(first).remove(second);
                    }
                    json(exchange, 200, new JsonObject());
                } else if (owned) {
                    json(exchange, 200, item);
                } else {
                    error(exchange, 404, "Registro não encontrado.");
                }
            } else {
                error(exchange, 404, "Caminho desconhecido.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            error(exchange, 500, String.valueOf(e));
        }
    }

    /**
     * Customer/Exists, RequestAuthCode, Token and UpdateGcmId, which need no token. Returns false
     * for any other Customer/x path.
     */
    private boolean customerCall(HttpExchange exchange, String call, Map<String, String> query) throws IOException {
        JsonObject customer = customerByLogin(query.get("login"));
        String phone = digits(query.get("phone"));

        if (call.equals("exists")) {
            json(exchange, 200, new JsonPrimitive(customer != null));
        } else if (call.equals("requestauthcode")) {
            if (customer == null) {
                error(exchange, 404, "CPF não cadastrado.");
            } else if (!phones(customer).contains(phone)) {
                error(exchange, 400, "O telefone informado não confere com o cadastro.");
            } else {
                String code = String.valueOf(1000 + random.nextInt(9000));
                codes.put(str(customer, "id"), new String[] {phone, code});
                sms.put(phone, "Codigo de acesso DO APLICATIVO: " + code);
                System.out.println("SMS to " + query.get("phone") + ": " + sms.get(phone));
                json(exchange, 200, new JsonObject());
            }
        } else if (call.equals("token")) {
            String[] pending = customer == null ? null : codes.get(str(customer, "id"));
            if (pending == null || !pending[0].equals(phone) || !pending[1].equals(query.get("code"))) {
                error(exchange, 400, "O código informado não é válido ou já foi autenticado.");
            } else {
                // A code is good for one token.
                codes.remove(str(customer, "id"));
                json(exchange, 200, new JsonPrimitive(tokenFor(str(customer, "id"))));
            }
        } else if (call.equals("updategcmid")) {
            gcmIds.put(query.get("installationId"), query.get("gcmId"));
            json(exchange, 200, new JsonObject());
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores a posted item, with the messages of its chat and its schedule requests, which the app
     * stores without pushing them on their own.
     */
    private JsonObject save(String entity, JsonObject item) {
        if (item.has("chat") && item.get("chat").isJsonObject()) {
            for (JsonElement message : array(item.getAsJsonObject("chat"), "message")) {
                put("message", message.getAsJsonObject());
            }
        }
        if (!entity.equals("customer")) {
            for (JsonElement request : array(item, "scheduleRequest")) {
                put("schedulerequest", request.getAsJsonObject());
            }
        }
        return put(entity, item);
    }

    /**
     * One new request per inspection and per ongoing occurrence of the vehicle.
     */
    private JsonArray candidates(String customerId, String vehicleId) {
        JsonArray candidates = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (String entity : new String[] {"inspection", "occurrence"}) {
            for (JsonElement element : owned(customerId, entity)) {
                JsonObject item = element.getAsJsonObject();
                boolean ongoing = !"true".equals(str(item, "solvedToDealer")) && !"false".equals(str(item, "active"));
                if (vehicleId != null && vehicleId.equalsIgnoreCase(str(item, "vehicleId")) && ongoing) {
                    JsonObject candidate = new JsonObject();
                    candidate.addProperty("id", UUID.randomUUID().toString());
                    candidate.addProperty("customerId", customerId);
                    candidate.addProperty("vehicleId", str(item, "vehicleId"));
                    candidate.addProperty(entity + "Id", str(item, "id"));
                    candidate.addProperty("subject", str(item, entity.equals("inspection") ? "description" : "subject"));
                    candidate.addProperty("dateCreated", format.format(new Date()));
                    candidates.add(candidate);
                }
            }
        }
        return candidates;
    }

    //<editor-fold desc="Ownership">
    private JsonArray owned(String customerId, String entity) {
        JsonArray owned = new JsonArray();
        for (JsonObject item : items(entity).values()) {
            if (owns(customerId, entity, item)) {
                owned.add(item);
            }
        }
        return owned;
    }

    /**
     * A customer owns itself, the items naming it, its vehicles or the chat of one of its
     * occurrences or schedules.
     */
    private boolean owns(String customerId, String entity, JsonObject item) {
        if (entity.equals("customer")) {
            return customerId.equals(str(item, "id"));
        }
        Set<String> keys = new HashSet<>();
        keys.add(customerId);
        for (JsonObject vehicle : items("vehicle").values()) {
            if (customerId.equals(str(vehicle, "customerId"))) {
                keys.add(str(vehicle, "id"));
            }
        }
        for (String parent : new String[] {"occurrence", "schedule"}) {
            for (JsonObject chatOwner : items(parent).values()) {
                if (keys.contains(str(chatOwner, "customerId")) || keys.contains(str(chatOwner, "vehicleId"))) {
                    keys.add(str(chatOwner, "chatId"));
                }
            }
        }
        keys.remove(null);
        return keys.contains(str(item, "customerId")) || keys.contains(str(item, "vehicleId")) || keys.contains(str(item, "chatId"));
    }

    private JsonObject customerByLogin(String login) {
        String wanted = digits(login);
        for (JsonObject customer : items("customer").values()) {
            if (!wanted.isEmpty() && wanted.equals(digits(login(customer)))) {
                return customer;
            }
        }
        return null;
    }

    /**
     * The account's login, or the CPF when there is no account.
     */
    private static String login(JsonObject customer) {
        String login = customer.has("account") && customer.get("account").isJsonObject() ? str(customer.getAsJsonObject("account"), "login") : null;
        if (login == null && customer.has("individual") && customer.get("individual").isJsonObject()) {
            login = str(customer.getAsJsonObject("individual"), "CPF");
        }
        return login;
    }

    private static Set<String> phones(JsonObject customer) {
        Set<String> phones = new HashSet<>();
        for (JsonElement phone : array(customer, "customerPhone")) {
            phones.add(digits(str(phone.getAsJsonObject(), "phone")));
        }
        return phones;
    }
    //</editor-fold>

    //<editor-fold desc="Helpers">
    private Map<String, JsonObject> items(String entity) {
        String key = entity.toLowerCase();
        if (!store.containsKey(key)) {
            store.put(key, new LinkedHashMap<String, JsonObject>());
        }
        return store.get(key);
    }

    private static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    private static JsonObject body(HttpExchange exchange) {
        return new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), UTF8)).getAsJsonObject();
    }

    /**
     * A primitive member as a string; null when missing, JSON null or not a primitive.
     */
    private static String str(JsonObject object, String member) {
        JsonElement value = object.get(member);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static JsonArray array(JsonObject object, String member) {
        JsonElement value = object.get(member);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /**
     * Error bodies carry a "message", as ApiException reads them.
     */
    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        json(exchange, status, error);
    }

    private static void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", body.toString().getBytes(UTF8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
    //</editor-fold>
}
