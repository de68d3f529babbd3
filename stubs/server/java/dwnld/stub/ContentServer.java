/*
 * Replacement for the publisher content API (the api.publisher.example host), which can't be had:
 * a small HTTP server on the JDK's HttpServer that answers the app's requests from the data files
 * under stubs/server/data and keeps in memory what the app posts. "{server}" in the data files
 * stands for this server's own address, where it also serves the media files.
 */
package dwnld.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {
    /** Articles per page of a channel; the rest follow through the channel's next_page. */
    static final int PAGE_SIZE = 6;

    private final HttpServer http;
    private final Path dataDir;
    private final String base;
    final Map<String, JsonObject> publishers = new HashMap<>();
    final Map<Integer, JsonObject> articles = new LinkedHashMap<>();
    /** What the app posted, by partner: the published style, the ad options. */
    final Map<String, JsonObject> postedStyles = new HashMap<>();
    final Map<String, JsonObject> postedAdOptions = new HashMap<>();
    /** Uploaded images by their media name. */
    public final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    /** The pushes each publisher sent or scheduled, newest first. */
    public final Map<String, JsonArray> pushes = new HashMap<>();
    /** Accounts by email, and the issued access and refresh tokens with the account's email. */
    final Map<String, JsonObject> accounts = new HashMap<>();
    final Map<String, String> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    /** The plans chosen (billing) and the plan reminders asked for, by partner, in order. */
    public final List<String> billing = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The invite requests and the password resets that the app sent. */
    public final List<Map<String, String>> inviteRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<String> passwordResets = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Settings of this server: the API answers 410 once retired; how long an access token lasts. */
    public volatile boolean apiRetired;
    public volatile int tokenSeconds = 3600;
    /** Every request received, as "METHOD path", in order. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    private ContentServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        load();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts the server on the port (0 for any free one) with the data files of dataDir. */
    public static ContentServer start(int port, Path dataDir) throws IOException {
        ContentServer server = new ContentServer(port, dataDir);
        server.http.start();
        return server;
    }

    private static ContentServer running;

    /**
     * Starts the server once for this JVM on the data under stubs/server/data (port from the
     * system property dwnld.port, else any free one) and points the app's fixed hosts at it
     * through the dwnld.server setting.
     */
    public static synchronized ContentServer forApp() throws IOException {
        if (running == null) {
            running = start(Integer.getInteger("dwnld.port", 0), Paths.get("stubs/server/data"));
            startParse();
        }
        // The setting is the JVM's, while each Robolectric sandbox has its own server.
        System.setProperty("dwnld.server", running.baseUrl());
        return running;
    }

    /** Brings up the Parse stand-in (stubs/parse/start.sh) beside this server. */
    private static void startParse() throws IOException {
        try {
            Process start = new ProcessBuilder("bash", "stubs/parse/start.sh")
                    // Not this JVM's own streams: under Maven they carry the test runner's messages.
                    .redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/null")))
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.appendTo(new java.io.File("/tmp/dwnld-parse-start.log")))
                    .start();
            if (start.waitFor() != 0) {
                throw new IOException("stubs/parse/start.sh failed");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    private JsonElement readJson(String name) throws IOException {
        String text = new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{server}", base));
    }

    private KeenQueries keen;
    private String analytics;
    private JsonElement plans;

    private void load() throws IOException {
        keen = new KeenQueries(readJson("events.json").getAsJsonArray());
        analytics = readJson("analytics.json").toString();
        plans = readJson("plans.json");
        JsonObject all = readJson("publishers.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            publishers.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (JsonElement a : readJson("accounts.json").getAsJsonArray()) {
            accounts.put(a.getAsJsonObject().get("email").getAsString(), a.getAsJsonObject());
        }
        for (JsonElement a : readJson("articles.json").getAsJsonArray()) {
            JsonObject article = a.getAsJsonObject();
            articles.put(article.get("entity_id").getAsInt(), article);
        }
    }

    // ---- routing

    private static final Pattern PARTNER_PATH = Pattern.compile("^/api/v10/p/([^/]*)/(.+)$");

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            Map<String, String> query = query(uri.getRawQuery());
            String body = read(exchange.getRequestBody());
            Object answer;
            Matcher m = PARTNER_PATH.matcher(path);
            JsonObject account = accountOf(exchange.getRequestHeaders().getFirst("Authorization"));
            if (apiRetired && path.startsWith("/api/")) {
                JsonObject gone = new JsonObject();
                gone.addProperty("title", "Update required");
                gone.addProperty("message", "This version of the app no longer works. Please update it.");
                JsonObject url = new JsonObject();
                url.addProperty("android", "market://details?id=me.dwnld.publisher");
                gone.add("url", url);
                send(exchange, 410, gone.toString());
                return;
            }
            if (path.equals("/oauth/token") && exchange.getRequestMethod().equals("POST")) {
                JsonObject token = token(query(body));
                send(exchange, token == null ? 401 : 200, token == null ? error("invalid_grant") : token.toString());
                return;
            } else if (path.equals("/users/password") && exchange.getRequestMethod().equals("POST")) {
                JsonObject user = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("user");
                String email = user == null || !user.has("email") ? "" : user.get("email").getAsString();
                if (!accounts.containsKey(email)) {
                    send(exchange, 404, error("No account for " + email));
                    return;
                }
                passwordResets.add(email);
                answer = new JsonObject();
            } else if (path.startsWith("/uploads/form/") && exchange.getRequestMethod().equals("POST")) {
                Map<String, String> form = query(body);
                if (!form.getOrDefault("email", "").contains("@") || form.getOrDefault("firstname", "").isEmpty()) {
                    send(exchange, 400, error("Name and email are needed"));
                    return;
                }
                inviteRequests.add(form);
                answer = new JsonObject();
            } else if (path.matches("^/keen/[^/]+/query$") && exchange.getRequestMethod().equals("POST")) {
                answer = keen.run(path.split("/")[2], JsonParser.parseString(body).getAsJsonObject());
            } else if (path.startsWith("/api/v10/displayee_partners_for/")) {
                answer = partners(path.substring("/api/v10/displayee_partners_for/".length()));
            } else if (path.equals("/api/v10/preview_info")) {
                // An invite code names its account; a bearer token its signed-in one.
                JsonObject invited = invited(exchange);
                if (invited != null) {
                    answer = previewInfo(invited.get("partner").getAsString(), invited);
                } else if (account == null) {
                    send(exchange, 401, error("Not signed in"));
                    return;
                } else {
                    String partnerId = query.getOrDefault("partner_api_id", account.get("partner").getAsString());
                    answer = publishers.containsKey(partnerId) ? previewInfo(partnerId, account) : null;
                }
            } else if (path.startsWith("/media/")) {
                serveMedia(exchange, path.substring("/media/".length()));
                return;
            } else if (m.matches()) {
                JsonObject publisher = publishers.get(m.group(1));
                if (publisher == null) {
                    send(exchange, 404, error("Unknown publisher"));
                    return;
                }
                answer = partnerRequest(m.group(1), publisher, exchange.getRequestMethod(), m.group(2), query, body);
            } else if (path.matches("^/articles/\\d+$")) {
                answer = constructedArticle(Integer.parseInt(path.substring("/articles/".length())));
            } else {
                answer = null;
            }
            if (answer == null) {
                send(exchange, 404, error("Not found: " + path));
            } else {
                send(exchange, 200, answer instanceof String ? (String) answer : gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        }
    }

    private Object partnerRequest(String partnerId, JsonObject publisher, String method, String rest,
                                  Map<String, String> query, String body) {
        if (method.equals("GET") && rest.equals("app_options")) {
            return appOptions(partnerId, publisher);
        }
        if (method.equals("GET") && rest.equals("app_content")) {
            return appContent(partnerId, publisher);
        }
        Matcher channel = Pattern.compile("^channels/(\\d+)$").matcher(rest);
        if (method.equals("GET") && channel.matches()) {
            int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
            return channelPage(partnerId, publisher, Integer.parseInt(channel.group(1)), page);
        }
        if (method.equals("GET") && rest.equals("article_search")) {
            return search(publisher, query.getOrDefault("q", ""));
        }
        Matcher article = Pattern.compile("^articles/(\\d+)$").matcher(rest);
        if (method.equals("GET") && article.matches()) {
            return constructedArticle(Integer.parseInt(article.group(1)));
        }
        if (method.equals("GET") && rest.equals("push_info")) {
            JsonObject response = new JsonObject();
            response.add("push_info", pushInfo(partnerId, publisher));
            return response;
        }
        if (method.equals("GET") && rest.equals("charges/plans")) {
            return plans;
        }
        if (method.equals("POST") && rest.matches("^billing/\\d+$")) {
            JsonObject choice = JsonParser.parseString(body).getAsJsonObject();
            boolean paid = choice.has("plan") && !"free".equals(choice.get("plan").getAsString());
            // A paid plan needs the store's purchase token.
            if (!choice.has("plan") || paid && !choice.has("token")) {
                return null;
            }
            billing.add(partnerId + " plan " + choice.get("plan").getAsString());
            return new JsonObject();
        }
        if (method.equals("POST") && rest.matches("^billing_reminder/\\d+$")) {
            billing.add(partnerId + " reminder");
            return new JsonObject();
        }
        if (method.equals("GET") && rest.equals("analytics")) {
            return JsonParser.parseString(analytics.replace("{partner}", partnerId));
        }
        if (method.equals("GET") && rest.equals("article_titles")) {
            JsonObject titles = new JsonObject();
            for (String id : query.getOrDefault("article_ids[]", "").split(",")) {
                JsonObject found = id.matches("\\d+") ? articles.get(Integer.parseInt(id)) : null;
                if (found != null) {
                    JsonObject title = new JsonObject();
                    title.addProperty("title", found.get("title").getAsString());
                    titles.add(id, title);
                }
            }
            return titles;
        }
        if (method.equals("POST") && rest.matches("^style_info/\\d+$")) {
            postedStyles.put(partnerId, JsonParser.parseString(body).getAsJsonObject());
            return new JsonObject();
        }
        if (method.equals("POST") && rest.matches("^upload_app_image/\\d+$")) {
            // The branding logo, a data: URL of a PNG, kept and served as media.
            String data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("branding_image")
                    .getAsJsonObject("branding_image").get("image_url").getAsString();
            String name = "branding-" + partnerId + ".png";
            uploads.put(name, java.util.Base64.getDecoder().decode(data.substring(data.indexOf(',') + 1)));
            JsonObject uploaded = new JsonObject();
            uploaded.addProperty("image_url", baseUrl() + "/media/" + name);
            return uploaded;
        }
        if (method.equals("POST") && rest.matches("^ad_options/\\d+$")) {
            postedAdOptions.put(partnerId, JsonParser.parseString(body).getAsJsonObject());
            return new JsonObject();
        }
        if (method.equals("POST") && rest.matches("^account/\\d+$")) {
            return setPassword(partnerId, query.get("user_api_id"), JsonParser.parseString(body).getAsJsonObject());
        }
        if (method.equals("POST") && rest.matches("^send_push_notification/\\d+$")) {
            return sendPush(partnerId, publisher, JsonParser.parseString(body).getAsJsonObject());
        }
        return null;
    }

    synchronized JsonObject pushInfo(String partnerId, JsonObject publisher) {
        JsonArray history = pushes.computeIfAbsent(partnerId, k -> new JsonArray());
        int allowed = publisher.has("pushes_allowed") ? publisher.get("pushes_allowed").getAsInt() : 0;
        JsonObject info = new JsonObject();
        info.add("history", history);
        info.addProperty("pushes_allowed", allowed);
        info.addProperty("pushes_remaining", Math.max(0, allowed - history.size()));
        return info;
    }

    /**
     * Keeps a push when the message is there, the plan has pushes left and a scheduled time (UTC)
     * lies ahead; null (a 404) otherwise.
     */
    synchronized JsonObject sendPush(String partnerId, JsonObject publisher, JsonObject body) {
        String message = body.has("message") ? body.get("message").getAsString() : "";
        java.time.Instant now = java.time.Instant.now();
        java.time.Instant at = body.has("scheduled_time")
                ? java.time.Instant.parse(body.get("scheduled_time").getAsString()) : now;
        if (message.isEmpty() || at.isBefore(now.minusSeconds(1))
                || pushInfo(partnerId, publisher).get("pushes_remaining").getAsInt() == 0) {
            return null;
        }
        JsonObject push = body.deepCopy();
        JsonArray history = pushes.get(partnerId);
        push.addProperty("id", history.size() + 1);
        push.addProperty("send_time", at.truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(push);
        newestFirst.addAll(history);
        pushes.put(partnerId, newestFirst);
        return push;
    }

    // ---- accounts

    private JsonObject accountOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String email = accessTokens.get(authorization.substring("Bearer ".length()));
        return email == null ? null : accounts.get(email);
    }

    /** The account whose invite code the request's "Token token=..." header carries. */
    private JsonObject invited(HttpExchange exchange) {
        Matcher code = Pattern.compile("^Token token=\"(.*)\"$")
                .matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        if (code.matches()) {
            for (JsonObject account : accounts.values()) {
                if (account.has("invite_code") && account.get("invite_code").getAsString().equals(code.group(1))) {
                    return account;
                }
            }
        }
        return null;
    }

    /** Sets the password of the partner's account that signed the request; null (a 404) for none. */
    synchronized JsonObject setPassword(String partnerId, String userApiId, JsonObject body) {
        for (JsonObject account : accounts.values()) {
            if (account.get("partner").getAsString().equals(partnerId)
                    && account.get("user_api_id").getAsString().equals(userApiId)
                    && body.has("password") && !body.get("password").getAsString().isEmpty()) {
                account.addProperty("password", body.get("password").getAsString());
                return new JsonObject();
            }
        }
        return null;
    }

    /** Ends every session, as a password change elsewhere does: issued tokens stop working. */
    public synchronized void endSessions() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** The OAuth2 token endpoint: the password grant and the refresh grant. */
    synchronized JsonObject token(Map<String, String> form) {
        String email;
        if ("password".equals(form.get("grant_type"))) {
            JsonObject account = accounts.get(form.get("username"));
            boolean match = account != null && account.get("password").getAsString().equals(form.get("password"));
            email = match ? form.get("username") : null;
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            email = refreshTokens.remove(form.get("refresh_token"));
        } else {
            email = null;
        }
        if (email == null) {
            return null;
        }
        JsonObject token = new JsonObject();
        String access = java.util.UUID.randomUUID().toString();
        String refresh = java.util.UUID.randomUUID().toString();
        accessTokens.put(access, email);
        refreshTokens.put(refresh, email);
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", tokenSeconds);
        return token;
    }

    JsonObject previewInfo(String partnerId, JsonObject account) {
        JsonObject info = publishers.get(partnerId).getAsJsonObject("preview_info").deepCopy();
        info.addProperty("partner_api_id", partnerId);
        info.addProperty("user_email", account.get("email").getAsString());
        info.addProperty("user_api_id", account.get("user_api_id").getAsString());
        info.addProperty("api_signing_key", account.get("api_signing_key").getAsString());
        return info;
    }

    // ---- answers

    /** The other publishers that are in the store, each paired with the one that asks; null for none. */
    JsonArray partners(String partnerId) {
        JsonObject displayor = publishers.get(partnerId);
        if (displayor == null) {
            return null;
        }
        JsonArray pairs = new JsonArray();
        for (Map.Entry<String, JsonObject> other : publishers.entrySet()) {
            JsonObject info = other.getValue().getAsJsonObject("preview_info");
            if (!other.getKey().equals(partnerId) && info.get("live_in_app_store").getAsBoolean()) {
                JsonObject pair = new JsonObject();
                pair.addProperty("displayor_partner_ordinal", pairs.size() + 1);
                pair.add("displayor_partner", partner(partnerId, displayor));
                pair.add("displayee_partner", partner(other.getKey(), other.getValue()));
                pairs.add(pair);
            }
        }
        return pairs;
    }

    private JsonObject partner(String partnerId, JsonObject publisher) {
        JsonObject partner = new JsonObject();
        partner.addProperty("api_name", partnerId);
        partner.addProperty("display_name", publisher.getAsJsonObject("preview_info").get("app_name").getAsString());
        partner.addProperty("summary", publisher.get("issue_title").getAsString());
        partner.addProperty("app_store_url", "market://details?id=" + partnerId);
        return partner;
    }

    JsonObject appOptions(String partnerId, JsonObject publisher) {
        JsonObject options = new JsonObject();
        JsonObject style = postedStyles.get(partnerId);
        options.add("style_info", style != null ? style : publisher.get("style_info"));
        JsonObject ads = postedAdOptions.get(partnerId);
        options.add("ad_options", ads != null ? ads : publisher.get("ad_options"));
        options.add("notification_options", publisher.get("notification_options"));
        options.addProperty("show_app_rating", false);
        return options;
    }

    JsonObject appContent(String partnerId, JsonObject publisher) {
        JsonObject content = new JsonObject();
        content.addProperty("issue_entity_id", publisher.get("issue_entity_id").getAsInt());
        content.addProperty("title", publisher.get("issue_title").getAsString());
        content.add("app_text", publisher.get("app_text"));
        JsonArray channels = new JsonArray();
        for (JsonElement c : publisher.getAsJsonArray("channels")) {
            channels.add(channelPage(partnerId, publisher, c.getAsJsonObject().get("entity_id").getAsInt(), 1));
        }
        content.add("channels", channels);
        if (publisher.has("static_channel")) {
            content.add("static_channel", channelPage(partnerId, publisher,
                    publisher.getAsJsonObject("static_channel").get("entity_id").getAsInt(), 1));
        }
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return answer;
    }

    private JsonObject channelDefinition(JsonObject publisher, int channelId) {
        for (JsonElement c : publisher.getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("entity_id").getAsInt() == channelId) {
                return c.getAsJsonObject();
            }
        }
        JsonObject staticChannel = publisher.getAsJsonObject("static_channel");
        if (staticChannel != null && staticChannel.get("entity_id").getAsInt() == channelId) {
            return staticChannel;
        }
        return null;
    }

    /** A page of a channel: its articles (the summaries), and next_page while more are left. */
    JsonObject channelPage(String partnerId, JsonObject publisher, int channelId, int page) {
        JsonObject definition = channelDefinition(publisher, channelId);
        if (definition == null) {
            return null;
        }
        JsonObject channel = definition.deepCopy();
        JsonArray ids = channel.remove("article_ids").getAsJsonArray();
        JsonArray list = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(ids.size(), from + PAGE_SIZE); i++) {
            JsonObject article = articles.get(ids.get(i).getAsInt());
            if (article != null) {
                list.add(summary(article));
            }
        }
        channel.add("articles", list);
        if (from + PAGE_SIZE < ids.size()) {
            channel.addProperty("next_page", "/api/v10/p/" + partnerId + "/channels/" + channelId + "?page=" + (page + 1));
        }
        return channel;
    }

    /**
     * article_search: the publisher's articles whose title, summary and text hold every word of
     * the query, best first (most occurrences). A hit carries the article's summary only when the
     * article has one.
     */
    JsonObject search(JsonObject publisher, String q) {
        String[] words = q.toLowerCase().trim().split("\\s+");
        List<JsonObject> found = new java.util.ArrayList<>();
        Map<JsonObject, Integer> scores = new HashMap<>();
        List<JsonObject> channels = new java.util.ArrayList<>();
        publisher.getAsJsonArray("channels").forEach(c -> channels.add(c.getAsJsonObject()));
        if (publisher.has("static_channel")) {
            channels.add(publisher.getAsJsonObject("static_channel"));
        }
        for (JsonObject channel : channels) {
            for (JsonElement id : channel.getAsJsonArray("article_ids")) {
                JsonObject article = articles.get(id.getAsInt());
                String text = searchableText(article);
                int score = 0;
                for (String word : words) {
                    int count = text.split(java.util.regex.Pattern.quote(word), -1).length - 1;
                    score = count == 0 || score < 0 ? -1 : score + count;
                }
                if (score > 0 && !found.contains(article)) {
                    found.add(article);
                    scores.put(article, score);
                }
            }
        }
        found.sort((a, b) -> scores.get(b) - scores.get(a));
        JsonArray hits = new JsonArray();
        for (JsonObject article : found) {
            JsonObject hit = new JsonObject();
            hit.addProperty("_index", "articles");
            hit.addProperty("_type", "article");
            hit.addProperty("_id", article.get("entity_id").getAsString());
            hit.addProperty("_score", scores.get(article));
            JsonObject source = new JsonObject();
            source.add("title", article.get("title"));
            hit.add("_source", source);
            if (article.has("effective_summary")) {
                hit.add("article_summary", summary(article));
            }
            hits.add(hit);
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("total", hits.size());
        inner.add("hits", hits);
        JsonObject response = new JsonObject();
        response.add("hits", inner);
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        return answer;
    }

    private static String searchableText(JsonObject article) {
        StringBuilder text = new StringBuilder(article.get("title").getAsString());
        if (article.has("effective_summary")) {
            text.append(' ').append(article.get("effective_summary").getAsString());
        }
        if (article.has("content") && article.getAsJsonObject("content").has("text_elements")) {
            for (JsonElement element : article.getAsJsonObject("content").getAsJsonArray("text_elements")) {
                text.append(' ').append(element.getAsJsonObject().get("body").getAsString());
            }
        }
        return text.toString().toLowerCase();
    }

    /** An article as lists show it: everything but its content, and the data path of that. */
    JsonObject summary(JsonObject article) {
        JsonObject summary = article.deepCopy();
        summary.remove("content");
        summary.addProperty("data_path", "articles/" + article.get("entity_id").getAsInt());
        return summary;
    }

    /** The article's constructed JSON: its content with the head fields of the article. */
    JsonObject constructedArticle(int id) {
        JsonObject article = articles.get(id);
        if (article == null) {
            return null;
        }
        JsonObject constructed = article.has("content") ? article.getAsJsonObject("content").deepCopy() : new JsonObject();
        for (String key : new String[]{"entity_id", "title", "author", "effective_summary", "thumbnail_url", "published_at"}) {
            if (article.has(key)) {
                constructed.add(key, article.get(key));
            }
        }
        constructed.addProperty("data_path", "articles/" + id);
        // As the API does, each constructed article carries a sharing block: where the data gives
        // none, it is built from the article's own title and link.
        if (!constructed.has("sharing")) {
            JsonObject sharing = new JsonObject();
            String title = article.has("title") ? article.get("title").getAsString() : "";
            sharing.addProperty("sharing_email_content", title);
            sharing.addProperty("sharing_message_content", title);
            sharing.addProperty("sharing_url_shortened", baseUrl() + "/articles/" + id);
            constructed.add("sharing", sharing);
        }
        return constructed;
    }

    // ---- plumbing

    private void serveMedia(HttpExchange exchange, String name) throws IOException {
        Path file = dataDir.resolve("media").resolve(Paths.get(name).getFileName());
        byte[] bytes = uploads.get(name);
        if (bytes == null && !Files.isRegularFile(file)) {
            send(exchange, 404, error("No media " + name));
            return;
        }
        bytes = bytes != null ? bytes : Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error.toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.merge(key, value, (first, next) -> first + "," + next);
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
