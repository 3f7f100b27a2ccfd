/*
 * Stand-in of the shop's REST server: its in-memory state, seeded from shop-seed.json on the class
 * path, and the shop's rules on it (tokens, cart and team totals, coupons, team windows, price
 * drops). Tests read and arrange it directly through the public fields and methods.
 */
package stubs.shop;

import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ShopState {
    public static final long HOUR_MS = 3600_000L;
    /** A team, and a price-drop deal past its end date, stays open 12 hours, as the app counts. */
    public static final long WINDOW_MS = 12 * HOUR_MS;
    static final long TOKEN_TTL_MS = 24 * HOUR_MS;
    static final String RAZORPAY_KEY_SECRET = "stub-key-secret";

    // Seed data (shop-seed.json)
    public JsonObject settings;
    public List<Category> categories;
    public List<Seller> sellers;
    public List<Product> products;
    public List<Deal> deals;
    public List<JsonObject> banners;
    public List<PriceDropDeal> priceDrops;
    public List<JsonObject> coupons;
    public List<JsonObject> apartments;
    public List<String> pincodes;

    // What the app's calls create
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Teams by tag, oldest first. */
    public final Map<String, Team> teams = new LinkedHashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> notifications = new ArrayList<>();
    /** Milliseconds added to the wall clock: tests move time on with it. */
    public long clockOffset;
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private int seq;

    public static final class Category { public String _id, name, avatar; public List<SubCategory> subCategory; }
    public static final class SubCategory { public String _id, name, avatar; }
    public static final class Seller { public String _id, name, address; public int pincode; }
    public static final class Product {
        public String _id, name, avatar, description, category, subCategory, seller, unit, brand;
        public int price, mrp, teamBuyPrice, stock, maxQty, saleCount, tax;
        public List<String> dealTypes;
        public JsonObject catalog;
    }
    public static final class Deal { public String _id, name, dealType, color, icon; public int rank; }
    public static final class PriceDropDeal {
        public String _id, productId, sku, dealType;
        public int startInHours, endInHours, shippingCharge, totalObservers;
        public boolean isActive;
        public DealRule dealRule;
        public long startAt, endAt;
    }
    public static final class DealRule { public int discountPercentage, discountPrice, newMembers, existingMember; }
    public static final class User {
        public String _id, name, phone, email, password, avatar, thumbnail, DOB, guestId, referralCode, firebaseToken,
                zoho_contact_id, zoho_contact_person_id;
        public final List<Address> addresses = new ArrayList<>();
        /** Product id to quantity. */
        public final Map<String, Integer> cart = new LinkedHashMap<>();
        public String cartCoupon;
        public final Set<String> wishlist = new LinkedHashSet<>();
    }
    /** Field names are the app's AddressModel JSON names. */
    public static final class Address {
        public String _id, fullName, house_no, apartmentName, streetAddress, landmark, city, state, pincode, phone, zoho_shipping_address_id;
        public boolean isDefault, isDeleted;
    }
    public static final class Team {
        public String _id, tag, teamType, status = "live", userId, productId, dealId, couponCode = "";
        public int quantity, teamSizeMax;
        public long createdAt;
        public final List<Member> members = new ArrayList<>();
    }
    /** Field names are the app's TeamMember JSON names. */
    public static final class Member { public String _id, memberId, name, avatar, role, orderStatus, joinedAt, leftAt, salesOrderId, paymentMode; }
    static final class Token { String userId; long expiresAt; }
    /** One priced line of a cart, team or order. */
    static final class Line {
        final Product p; final int qty; final double rate;
        Line(Product p, int qty, double rate) { this.p = p; this.qty = qty; this.rate = rate; }
    }

    static ShopState load() {
        ShopState s = ShopJson.GSON.fromJson(new InputStreamReader(
                ShopState.class.getResourceAsStream("/shop-seed.json"), StandardCharsets.UTF_8), ShopState.class);
        long t0 = s.now();
        for (PriceDropDeal d : s.priceDrops) {
            d.startAt = t0 + d.startInHours * HOUR_MS;
            d.endAt = t0 + d.endInHours * HOUR_MS;
        }
        return s;
    }

    public long now() { return System.currentTimeMillis() + clockOffset; }

    String id(String prefix) { return prefix + (++seq); }

    int setting(String key) { return settings.get(key).getAsInt(); }

    // ---- users and tokens

    /** A registered user, as users/sign-up stores one. */
    public User addUser(String phone, String name, String email, String password) {
        User u = newUser(name, password);
        u.phone = phone;
        u.email = email;
        return u;
    }

    User newUser(String name, String password) {
        User u = new User();
        u._id = id("u");
        u.name = name;
        u.password = hash(password);
        u.zoho_contact_id = "C" + u._id;
        u.zoho_contact_person_id = "CP" + u._id;
        users.put(u._id, u);
        return u;
    }

    public User user(String id) { return id == null ? null : users.get(id); }

    public User userByPhone(String phone) {
        for (User u : users.values())
            if (u.phone != null && phoneKey(u.phone).equals(phoneKey(phone))) return u;
        return null;
    }

    /** Phones match on their last ten digits, so "+91 98..." and "98..." are one number. */
    static String phoneKey(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    public String issueToken(String userId) {
        Token t = new Token();
        t.userId = userId;
        t.expiresAt = now() + TOKEN_TTL_MS;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, t);
        return token;
    }

    public void expireToken(String token) {
        Token t = tokens.get(token);
        if (t != null) t.expiresAt = now() - 1;
    }

    /** The user of an issued, unexpired token, else null. */
    User userOfToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        return t == null || t.expiresAt <= now() ? null : users.get(t.userId);
    }

    /** A new token for the user of any token this server issued (expired or not), else null. */
    String refresh(String token) {
        Token t = token == null ? null : tokens.get(token);
        return t == null ? null : issueToken(t.userId);
    }

    static String hash(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signature Razorpay's checkout hands the app for a paid order: HMAC-SHA256 of "orderId|paymentId". */
    public String razorpaySignature(String razorpayOrderId, String paymentId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(RAZORPAY_KEY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal((razorpayOrderId + "|" + paymentId).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- catalog

    public Product product(String id) {
        for (Product p : products) if (p._id.equals(id)) return p;
        return null;
    }

    Seller seller(String id) {
        for (Seller s : sellers) if (s._id.equals(id)) return s;
        return null;
    }

    Category category(String id) {
        for (Category c : categories) if (c._id.equals(id)) return c;
        return null;
    }

    String subCategoryName(String id) {
        for (Category c : categories)
            for (SubCategory s : c.subCategory) if (s._id.equals(id)) return s.name;
        return null;
    }

    PriceDropDeal priceDrop(String id) {
        for (PriceDropDeal d : priceDrops) if (d._id.equals(id)) return d;
        return null;
    }

    /** "live" from its start until 12 hours past its end date, "upcoming" before, "expired" after. */
    String dealStatus(PriceDropDeal d) {
        long now = now();
        return now < d.startAt ? "upcoming" : now < d.endAt + WINDOW_MS ? "live" : "expired";
    }

    /** The deal's price after the given number of members dropped it: each of the rule's new members
     *  takes an equal share off the MRP until the price reaches the rule's discountPrice. */
    int dropPrice(PriceDropDeal d, int drops) {
        int mrp = product(d.productId).mrp;
        int n = Math.max(1, d.dealRule.newMembers);
        return mrp - (mrp - d.dealRule.discountPrice) * Math.min(drops, n) / n;
    }

    // ---- coupons and totals

    /** The coupon with this code usable on a cart of this type ("CART" or "TEAM") today, else null. */
    JsonObject coupon(String code, String cartType) {
        for (JsonObject c : coupons)
            if (c.get("code").getAsString().equalsIgnoreCase(code) && usable(c, cartType)) return c;
        return null;
    }

    boolean usable(JsonObject c, String cartType) {
        JsonObject p = c.getAsJsonObject("promotions");
        String today = ShopJson.day(now());
        return c.get("couponStatus").getAsBoolean() && c.get("cartType").getAsString().equalsIgnoreCase(cartType)
                && p.get("validFrom").getAsString().compareTo(today) <= 0 && p.get("validTill").getAsString().compareTo(today) >= 0;
    }

    /** The coupon's discount on a net amount: 0 below its minimum order, else its percentage (up to
     *  its maximum discount) or its flat amount. */
    static double couponDiscount(JsonObject c, double net) {
        JsonObject p = c.getAsJsonObject("promotions");
        if (net < num(p, "minOrderPrice")) return 0;
        double pct = num(p, "discountPercent"), max = num(p, "maxDiscount");
        double d = pct > 0 ? net * pct / 100 : num(p, "discountAmount");
        return Math.min(max > 0 ? Math.min(d, max) : d, net);
    }

    static double num(JsonObject o, String key) {
        String s = o.has(key) ? o.get(key).getAsString() : "";
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** Totals of the lines: item total at MRP, discount on items, coupon, shipping (below the free
     *  shipping threshold; a price-drop team's deal sets its own), order total and savings. */
    JsonObject summary(List<Line> lines, JsonObject coupon, Team team) {
        double items = 0, discount = 0;
        for (Line l : lines) {
            items += l.p.mrp * l.qty;
            discount += (l.p.mrp - l.rate) * l.qty;
        }
        double net = items - discount;
        double couponOff = coupon == null ? 0 : couponDiscount(coupon, net);
        double shipping = team != null && team.dealId != null ? priceDrop(team.dealId).shippingCharge
                : lines.isEmpty() || net >= setting("freeShippingAbove") ? 0 : setting("shippingCharge");
        return ShopJson.obj("itemsTotal", round(items), "discountOnItems", round(discount), "couponDiscount", round(couponOff),
                "shipping_charge", round(shipping), "orderTotal", round(net - couponOff + shipping), "totalSavings", round(discount + couponOff));
    }

    static double round(double d) { return Math.round(d * 100) / 100.0; }

    List<Line> cartLines(User u) {
        List<Line> lines = new ArrayList<>();
        for (Map.Entry<String, Integer> e : u.cart.entrySet()) {
            Product p = product(e.getKey());
            lines.add(new Line(p, e.getValue(), p.price));
        }
        return lines;
    }

    /** Brings the cart in line with the stock: a line above the stock is cut to it, or dropped when
     *  none is left. Returns the message telling the user, or null when nothing changed. */
    String reconcileCart(User u) {
        boolean changed = false;
        for (Map.Entry<String, Integer> e : new ArrayList<>(u.cart.entrySet())) {
            int stock = product(e.getKey()).stock;
            if (e.getValue() <= stock) continue;
            changed = true;
            if (stock > 0) u.cart.put(e.getKey(), stock);
            else u.cart.remove(e.getKey());
        }
        return changed ? "Some items in your cart have changed as per the available stock" : null;
    }

    // ---- teams

    public Team team(String tagOrId) {
        Team t = teams.get(tagOrId);
        if (t == null)
            for (Team x : teams.values()) if (x._id.equals(tagOrId)) t = x;
        return t == null ? null : refresh(t);
    }

    Member member(Team t, String userId) {
        for (Member m : t.members) if (m.memberId.equals(userId)) return m;
        return null;
    }

    /** Unit price in a team: the team-buy price, or for a price-drop team the deal's price after the
     *  members who joined its creator. */
    double teamRate(Team t) {
        return "PRICEDROP".equals(t.teamType) ? dropPrice(priceDrop(t.dealId), t.members.size() - 1) : product(t.productId).teamBuyPrice;
    }

    List<Line> teamLines(Team t) {
        List<Line> lines = new ArrayList<>();
        lines.add(new Line(product(t.productId), t.quantity, teamRate(t)));
        return lines;
    }

    /** A live team is complete ("oder_placed") once full with no member's order pending; else it
     *  expires 12 hours after createdAt, and the orders placed in it are cancelled. */
    Team refresh(Team t) {
        if (!"live".equals(t.status)) return t;
        boolean pending = false;
        for (Member m : t.members) pending |= "orderPending".equals(m.orderStatus);
        if (t.members.size() >= t.teamSizeMax && !pending) {
            t.status = "oder_placed";
        } else if (now() >= t.createdAt + WINDOW_MS) {
            t.status = "expired";
            for (JsonObject o : orders)
                if (t._id.equals(ShopJson.str(o, "teamId"))) o.getAsJsonObject("salesOrder").addProperty("status", "void");
        }
        return t;
    }

    Team newTeam(String type, User creator, Product p, int qty, int size) {
        Team t = new Team();
        t._id = id("t");
        t.tag = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        t.teamType = type;
        t.userId = creator._id;
        t.productId = p._id;
        t.quantity = qty;
        t.teamSizeMax = size;
        t.createdAt = now();
        addMember(t, creator, "creator", "orderPending");
        teams.put(t.tag, t);
        return t;
    }

    Member addMember(Team t, User u, String role, String orderStatus) {
        Member m = new Member();
        m._id = id("m");
        m.memberId = u._id;
        m.name = u.name;
        m.avatar = u.avatar;
        m.role = role;
        m.orderStatus = orderStatus;
        m.joinedAt = ShopJson.iso(now());
        t.members.add(m);
        return m;
    }

    void notify(String userId, String orderId, String message) {
        String at = ShopJson.iso(now());
        notifications.add(ShopJson.obj("_id", id("n"), "notification_message", message, "orderId", orderId, "userId", userId,
                "createdAt", at, "updatedAt", at, "__v", 0));
    }
}
