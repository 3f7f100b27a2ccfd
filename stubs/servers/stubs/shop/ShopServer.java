/*
 * Stand-in of the shop's REST server that the app calls through Retrofit (Services/Network/APIs).
 * It runs in-process on 127.0.0.1 (JDK HttpServer + Gson): the HTTP plumbing and the route table
 * live here, the endpoints in ShopApi, the data and the shop's rules in ShopState.
 */
package stubs.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.shop.ShopJson.Fail;

public final class ShopServer {
    private final HttpServer http;
    private final ShopState state;
    private final List<Route> routes = new ArrayList<>();

    /** Loads the seed and serves on a free port of 127.0.0.1. */
    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ShopServer() throws IOException {
        state = ShopState.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        routes(new ShopApi(state, baseUrl()));
        http.createContext("/", this::serve);
        http.start();
    }

    /** The base URL Retrofit is given, e.g. "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public ShopState state() {
        return state;
    }

    /** Patterns match path segments ("*" any one); empty segments (double or trailing slashes) are
     *  dropped. The first match wins; auth routes need a valid bearer token. */
    private void routes(ShopApi a) {
        open("POST", "guest/sign-up", a::guestSignUp);
        open("POST", "users/refresh-token", a::refreshToken);
        open("POST", "users/sign-in", a::signIn);
        open("POST", "users/sign-up", a::signUp);
        open("GET", "users/exists/*", a::exists);
        // the forgot-password reset runs signed out; a signed-in change sends "old", which it checks
        open("PUT", "users/*/password", a::password);
        open("GET", "settings", a::settings);
        open("GET", "categories/getAllCategories", a::categories);
        open("GET", "banner", a::banners);
        open("GET", "deals", a::deals);
        open("GET", "products/by-deal/*", a::productsByDeal);
        open("GET", "products/trending", a::trending);
        open("GET", "products/local-deals", a::localDeals);
        open("GET", "products/search", a::search);
        open("GET", "products", a::productList);
        open("GET", "products/*", a::product);
        open("GET", "pincode/*/exists", a::pincode);
        open("GET", "apartments", a::apartments);
        open("GET", "coupon/*/*", a::coupons);
        open("GET", "gobilliondeals", a::priceDrops);
        open("GET", "gobilliondeals/*", a::priceDrop);
        open("GET", "images/*", a::image);
        open("GET", "term.html", a::webPage);
        open("GET", "privacy-policy.html", a::webPage);

        auth("GET", "users/*/address", a::addresses);
        auth("POST", "users/*/address", a::addAddress);
        auth("PUT", "users/*/address/*", a::editAddress);
        auth("DELETE", "users/*/address/*", a::deleteAddress);
        auth("PUT", "users/*/address/*/default", a::defaultAddress);
        auth("POST", "users/*/image", a::uploadImage);
        auth("PUT", "users/*", a::updateUser);

        auth("GET", "carts/getCartItem", a::cartOfQuery);
        auth("GET", "carts/*", a::cart);
        auth("POST", "carts/*", a::applyCoupon);
        auth("POST", "carts/remove/coupon/code/*", a::removeCoupon);
        auth("POST", "carts/remove/all/item/*", a::emptyCart);
        auth("POST", "carts/remove/*/*", a::removeFromCart);
        auth("POST", "carts/increment/*/*", r -> a.cartStep(r, 1));
        auth("POST", "carts/decrement/*/*", r -> a.cartStep(r, -1));
        auth("POST", "carts/*/*", a::addToCart);

        auth("GET", "wishlist", a::wishlist);
        auth("POST", "wishlist", a::addToWishlist);
        auth("DELETE", "wishlist", a::removeFromWishlist);
        auth("GET", "notification/*", a::notifications);

        auth("POST", "orders", a::createOrder);
        auth("POST", "orders/verify", a::verifyOrder);
        auth("GET", "orders/singleOrder/*", a::singleOrder);
        auth("GET", "orders/*", a::orders);
        auth("GET", "order/getOrder", a::getOrder);

        auth("GET", "teambuy", a::teams);
        auth("POST", "teambuy", a::createTeam);
        auth("GET", "teambuy/validatedeal/*", a::validateDeal);
        auth("GET", "teambuy/*", a::team);
        auth("POST", "teambuy/increment/*/*/*", r -> a.teamStep(r, 1));
        auth("POST", "teambuy/decrement/*/*/*", r -> a.teamStep(r, -1));
        auth("POST", "teambuy/remove/coupon/code/*", a::removeTeamCoupon);
        auth("POST", "teambuy/*/join", a::join);
        auth("POST", "teambuy/*/reject", a::reject);
        auth("POST", "teambuy/*/leave", a::leave);
        auth("POST", "teambuy/*", a::applyTeamCoupon);
        auth("POST", "drop", a::createDrop);
        auth("GET", "drop/*", a::drop);
    }

    interface Handler {
        /** Answers a JsonElement, or a byte[] image. */
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        boolean matches(Req r) {
            if (!method.equals(r.method) || pattern.length != r.seg.size()) return false;
            for (int i = 0; i < pattern.length; i++)
                if (!pattern[i].equals("*") && !pattern[i].equals(r.seg.get(i))) return false;
            return true;
        }
    }

    private void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, false, h));
    }

    private void auth(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = new Req(ex);
            Object answer;
            synchronized (state) {
                answer = dispatch(r);
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = URLConnection.guessContentTypeFromName(r.seg.get(r.seg.size() - 1));
            } else {
                out = ShopJson.GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = error(f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = error(String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object dispatch(Req r) {
        for (Route route : routes) {
            if (!route.matches(r)) continue;
            if (route.auth && state.userOfToken(r.bearer) == null) throw new Fail(401, "Invalid or expired token");
            return route.handler.handle(r);
        }
        throw new Fail(404, "No such endpoint: " + r.method + " /" + String.join("/", r.seg));
    }

    private static byte[] error(String message) {
        return ShopJson.GSON.toJson(ShopJson.obj("isSuccessful", false, "error", message)).getBytes(StandardCharsets.UTF_8);
    }

    /** One request: method, path segments, query, JSON body (or the raw multipart bytes), bearer token. */
    static final class Req {
        final String method;
        final List<String> seg = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final byte[] raw;
        final String contentType;
        final String bearer;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            for (String s : ex.getRequestURI().getPath().split("/")) if (!s.isEmpty()) seg.add(s);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null)
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
            raw = ex.getRequestBody().readAllBytes();
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = contentType.contains("json") ? new String(raw, StandardCharsets.UTF_8).trim() : "";
            try {
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "Malformed JSON body");
            }
            String token = null;
            List<String> auth = ex.getRequestHeaders().get("Authorization");
            if (auth != null)
                for (String h : auth) if (h.startsWith("Bearer ")) token = h.substring(7).trim();
            bearer = token;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String seg(int i) {
            return seg.get(i);
        }

        String q(String key) {
            return query.get(key);
        }

        String b(String key) {
            return ShopJson.str(body, key);
        }

        /** The bytes of a multipart/form-data part by its form name, else null. */
        byte[] part(String name) {
            int at = contentType.indexOf("boundary=");
            if (at < 0) return null;
            String delimiter = "--" + contentType.substring(at + 9).replace("\"", "");
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String p : text.split(java.util.regex.Pattern.quote(delimiter))) {
                int head = p.indexOf("\r\n\r\n");
                if (head < 0 || !p.substring(0, head).contains("name=\"" + name + "\"")) continue;
                int end = p.endsWith("\r\n") ? p.length() - 2 : p.length();
                return Arrays.copyOfRange(p.getBytes(StandardCharsets.ISO_8859_1), head + 4, end);
            }
            return null;
        }
    }
}
