/*
 * Stand-in of the shop's REST server: its endpoints. Each reads the request and ShopState, applies
 * the shop's rules and answers in the JSON shape of the app's Gson models (field names as their
 * @SerializedName values; images named by this server's own address).
 */
package stubs.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import stubs.shop.ShopJson.Fail;
import stubs.shop.ShopServer.Req;
import stubs.shop.ShopState.Address;
import stubs.shop.ShopState.Category;
import stubs.shop.ShopState.Deal;
import stubs.shop.ShopState.Line;
import stubs.shop.ShopState.Member;
import stubs.shop.ShopState.PriceDropDeal;
import stubs.shop.ShopState.Product;
import stubs.shop.ShopState.Seller;
import stubs.shop.ShopState.SubCategory;
import stubs.shop.ShopState.Team;
import stubs.shop.ShopState.User;

import static stubs.shop.ShopJson.GSON;
import static stubs.shop.ShopJson.iso;
import static stubs.shop.ShopJson.obj;
import static stubs.shop.ShopJson.ok;
import static stubs.shop.ShopJson.page;
import static stubs.shop.ShopJson.str;

final class ShopApi {
    private static final String[] ADDRESS_FIELDS = {"fullName", "house_no", "phone", "apartmentName", "streetAddress", "landmark", "city", "state", "pincode"};
    private final ShopState s;
    private final String base;

    ShopApi(ShopState s, String base) {
        this.s = s;
        this.base = base;
    }

    // ---- helpers

    private String img(String name) {
        return name == null || name.isEmpty() || name.contains("://") ? name : base + "images/" + name;
    }

    private String text(String settingKey) {
        return s.settings.get(settingKey).getAsString();
    }

    private static String need(Req r, String key) {
        String v = r.b(key);
        if (v == null || v.isEmpty()) throw new Fail(400, key + " is required");
        return v;
    }

    private static int intOf(Req r, String key, int otherwise) {
        JsonElement e = r.body.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsInt();
    }

    private User found(User u) {
        if (u == null) throw new Fail(404, "No User Found");
        return u;
    }

    private User pathUser(Req r, int i) {
        return found(s.user(r.seg(i)));
    }

    private User queryUser(Req r) {
        return found(s.user(r.q("userId")));
    }

    private Product product(String id) {
        Product p = s.product(id);
        if (p == null) throw new Fail(404, "Product not found");
        return p;
    }

    private Team teamOf(Req r, int i) {
        Team t = s.team(r.seg(i));
        if (t == null) throw new Fail(404, "Team not found");
        return t;
    }

    /** Why this quantity of the product can't be ordered, or null. */
    private static String qtyError(Product p, int qty) {
        if (qty < 1) return "Quantity cannot be less than 1";
        if (qty > p.stock) return p.stock < 1 ? p.name + " is out of stock" : "Only " + p.stock + " left in stock";
        return qty > p.maxQty ? "You can order at most " + p.maxQty + " of this item" : null;
    }

    /** Why a quantity can't go one up (stock, maximum) or one down (below 1), or null. */
    private static String stepError(Product p, int qty, int step) {
        return step > 0 ? qtyError(p, qty + 1) : qty > 1 ? null : "Quantity cannot be less than 1";
    }

    private static String joined(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) if (p != null && !p.isEmpty()) sb.append(sb.length() > 0 ? ", " : "").append(p);
        return sb.toString();
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    // ---- start, sign-in and profile

    private JsonObject userJson(User u) {
        return obj("_id", u._id, "name", u.name, "phone", u.phone, "email", u.email, "password", u.password, "avatar", u.avatar,
                "thumbnail", u.thumbnail, "DOB", u.DOB, "zoho_contact_id", u.zoho_contact_id, "zoho_contact_person_id", u.zoho_contact_person_id);
    }

    /** RegisterResponse of a sign-in: the user, new tokens and the default address. */
    private JsonObject signedIn(User u) {
        JsonElement address = null;
        for (Address a : u.addresses) if (a.isDefault) address = GSON.toJsonTree(a);
        return ok("result", obj("user", userJson(u), "token", s.issueToken(u._id), "refreshToken", s.issueToken(u._id), "defaultAddress", address));
    }

    Object guestSignUp(Req r) {
        String guestId = need(r, "guestId");
        User u = null;
        for (User x : s.users.values()) if (guestId.equals(x.guestId)) u = x;
        if (u == null) {
            u = s.newUser(r.b("name") == null ? "Guest" : r.b("name"), r.b("password"));
            u.guestId = guestId;
        } else if (!u.password.equals(ShopState.hash(r.b("password")))) {
            throw new Fail(400, "Invalid Password");
        }
        u.firebaseToken = r.b("firebaseToken");
        return signedIn(u);
    }

    Object refreshToken(Req r) {
        String token = s.refresh(r.bearer);
        if (token == null) throw new Fail(401, "Invalid token");
        return obj("token", token);
    }

    Object signIn(Req r) {
        User u = s.userByPhone(need(r, "phone"));
        if (u == null) throw new Fail(404, "No User Found");
        String password = r.b("password") == null ? "" : r.b("password");
        boolean phoneVerified = "true".equals(r.b("phoneVerify")) && password.isEmpty();
        if (!phoneVerified && !u.password.equals(ShopState.hash(password))) throw new Fail(400, "Invalid Password");
        if (r.b("firebaseToken") != null) u.firebaseToken = r.b("firebaseToken");
        return signedIn(u);
    }

    Object signUp(Req r) {
        String phone = need(r, "phone");
        if (s.userByPhone(phone) != null) throw new Fail(400, "User already exists");
        User u = s.addUser(phone, need(r, "name"), r.b("email"), need(r, "password"));
        u.referralCode = r.b("referralCode");
        u.firebaseToken = r.b("firebaseToken");
        return signedIn(u);
    }

    /** 2xx when a user holds the phone, 400 when none does. */
    Object exists(Req r) {
        User u = s.userByPhone(r.seg(2));
        if (u == null) throw new Fail(400, "No User Found");
        return ok("result", obj("user", userJson(u)));
    }

    /** {"new": pwd}, with "old" checked when sent (profile change); signs the user in. */
    Object password(Req r) {
        User u = pathUser(r, 1);
        if (r.b("old") != null && !u.password.equals(ShopState.hash(r.b("old")))) throw new Fail(400, "Old password is incorrect");
        u.password = ShopState.hash(need(r, "new"));
        return signedIn(u);
    }

    Object updateUser(Req r) {
        User u = pathUser(r, 1);
        if (r.b("name") != null) u.name = r.b("name");
        if (r.b("DOB") != null) u.DOB = r.b("DOB");
        if (r.b("email") != null) u.email = r.b("email");
        return ok("result", obj("user", userJson(u)));
    }

    Object uploadImage(Req r) {
        User u = pathUser(r, 1);
        byte[] image = r.part("image");
        if (image == null || image.length == 0) throw new Fail(400, "image is required");
        String name = "avatar-" + s.id("i") + (image[0] == (byte) 0x89 ? ".png" : ".jpg");
        s.uploads.put(name, image);
        u.avatar = u.thumbnail = img(name);
        return ok("result", obj("user", userJson(u)));
    }

    Object image(Req r) {
        String name = r.seg(1);
        byte[] b = s.uploads.get(name);
        if (b != null) return b;
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-images/" + name)) {
            if (in == null) throw new Fail(404, "No image " + name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new Fail(500, e.toString());
        }
    }

    /** The shop's web pages the app's help screen opens (terms, privacy policy). */
    Object webPage(Req r) {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-pages/" + r.seg(0))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new Fail(500, e.toString());
        }
    }

    // ---- home and catalog

    Object settings(Req r) {
        return ok("result", s.settings);
    }

    Object categories(Req r) {
        JsonArray a = new JsonArray();
        for (Category c : s.categories) {
            int count = 0, sales = 0;
            for (Product p : s.products)
                if (p.category.equals(c._id)) {
                    count++;
                    sales += p.saleCount;
                }
            JsonArray subs = new JsonArray();
            for (SubCategory sc : c.subCategory) subs.add(obj("_id", sc._id, "name", sc.name, "avatar", img(sc.avatar)));
            a.add(obj("_id", c._id, "name", c.name, "avatar", img(c.avatar), "productCount", count, "saleCount", sales, "subCategory", subs, "__v", 0));
        }
        return ok("result", a);
    }

    Object banners(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject b : s.banners)
            if ("active".equals(str(b, "status"))) {
                JsonObject o = b.deepCopy();
                o.addProperty("avatar", img(str(b, "avatar")));
                a.add(o);
            }
        return ok("result", a);
    }

    /** Deal rows by rank; each names the server path of its product list. */
    Object deals(Req r) {
        List<Deal> deals = new ArrayList<>(s.deals);
        deals.sort(Comparator.comparingInt(d -> d.rank));
        JsonArray a = new JsonArray();
        for (Deal d : deals)
            a.add(obj("_id", d._id, "name", d.name, "dealType", d.dealType, "color", d.color, "icon", img(d.icon), "rank", d.rank,
                    "url", base + "products/by-deal/" + d._id));
        return ok("records", a.size(), "result", a);
    }

    /** One product in the union of the app's three product models (home, list, details). */
    private JsonObject productJson(Product p, User viewer) {
        Seller seller = s.seller(p.seller);
        return obj("_id", p._id, "productId", p._id, "name", p.name, "avatar", img(p.avatar), "description", p.description,
                "price", String.valueOf(p.price), "teamBuyPrice", String.valueOf(p.teamBuyPrice), "cf_mrp_unformatted", p.mrp,
                "category", s.category(p.category).name, "subCategory", s.subCategoryName(p.subCategory),
                "sellerName", seller.name, "sellerAddress", seller.address, "sellerPincode", seller.pincode, "saleCount", p.saleCount,
                "temp_stock_on_hand", p.stock, "cf_maxorderquantity", p.maxQty, "isWishlisted", viewer != null && viewer.wishlist.contains(p._id),
                "specialMSG", text("specialMSG"), "specialMSGColorCode", text("specialMSGColorCode"), "checkOutSpecialMSG", text("checkOutSpecialMSG"),
                "catalog", p.catalog, "approval", true, "rating", new JsonArray(), "__v", 0);
    }

    private JsonObject productsAnswer(List<Product> products, Req r) {
        User viewer = s.user(r.q("userId"));
        JsonArray a = new JsonArray();
        for (Product p : page(products, r.q("page"), r.q("limit"))) a.add(productJson(p, viewer));
        return ok("result", a);
    }

    private List<Product> products(Predicate<Product> which) {
        List<Product> list = new ArrayList<>();
        for (Product p : s.products) if (which.test(p)) list.add(p);
        return list;
    }

    Object productsByDeal(Req r) {
        for (Deal d : s.deals) if (d._id.equals(r.seg(2))) return productsAnswer(products(p -> p.dealTypes.contains(d.dealType)), r);
        throw new Fail(404, "Deal not found");
    }

    /** The ten best-selling products. */
    Object trending(Req r) {
        List<Product> list = products(p -> true);
        list.sort(Comparator.comparingInt((Product p) -> p.saleCount).reversed());
        return productsAnswer(list.subList(0, Math.min(10, list.size())), r);
    }

    /** Products of sellers at the given pincode (all without one). */
    Object localDeals(Req r) {
        String pin = r.q("pincode");
        return productsAnswer(products(p -> pin == null || String.valueOf(s.seller(p.seller).pincode).equals(pin)), r);
    }

    Object search(Req r) {
        String text = r.q("text") == null ? "" : r.q("text").trim().toLowerCase();
        return productsAnswer(products(p -> p.name.toLowerCase().contains(text) || p.description.toLowerCase().contains(text)), r);
    }

    /** By category, subCategory (each by id or by name, as the app's product list sends it) and
     *  dealType ("null" or absent: any), paged by page/limit. */
    Object productList(Req r) {
        String cat = r.q("category"), sub = r.q("subCategory"), deal = r.q("dealType");
        return productsAnswer(products(p -> (cat == null || cat.equals("null") || cat.equals(p.category) || cat.equals(s.category(p.category).name))
                && (sub == null || sub.equals("null") || sub.equals(p.subCategory) || sub.equals(s.subCategoryName(p.subCategory)))
                && (deal == null || deal.equals("null") || p.dealTypes.contains(deal))), r);
    }

    Object product(Req r) {
        return ok("result", productJson(product(r.seg(1)), s.user(r.q("userId"))));
    }

    Object pincode(Req r) {
        String pin = r.seg(1);
        if (!s.pincodes.contains(pin)) throw new Fail(400, "Sorry! We do not deliver to " + pin);
        return ok("result", "We deliver to " + pin);
    }

    Object apartments(Req r) {
        return ok("result", array(s.apartments));
    }

    // ---- addresses

    private JsonObject addressesAnswer(User u) {
        return ok("result", GSON.toJsonTree(u.addresses));
    }

    private Address address(User u, String id) {
        for (Address a : u.addresses) if (a._id.equals(id) || a.zoho_shipping_address_id.equals(id)) return a;
        return null;
    }

    private Address addressOf(Req r) {
        Address a = address(pathUser(r, 1), r.seg(3));
        if (a == null) throw new Fail(404, "Address not found");
        return a;
    }

    private void fill(Address a, Req r) {
        try {
            for (String k : ADDRESS_FIELDS) if (r.b(k) != null) Address.class.getField(k).set(a, r.b(k));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (a.pincode == null || !s.pincodes.contains(a.pincode)) throw new Fail(400, "Sorry! We do not deliver to " + a.pincode);
    }

    Object addresses(Req r) {
        return addressesAnswer(pathUser(r, 1));
    }

    /** The first address becomes the default. */
    Object addAddress(Req r) {
        User u = pathUser(r, 1);
        Address a = new Address();
        fill(a, r);
        a._id = s.id("a");
        a.zoho_shipping_address_id = "Z" + a._id;
        a.isDefault = u.addresses.isEmpty();
        u.addresses.add(a);
        return addressesAnswer(u);
    }

    Object editAddress(Req r) {
        fill(addressOf(r), r);
        return addressesAnswer(pathUser(r, 1));
    }

    /** Deleting the default address makes the first remaining one the default. */
    Object deleteAddress(Req r) {
        User u = pathUser(r, 1);
        Address a = addressOf(r);
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
        return addressesAnswer(u);
    }

    Object defaultAddress(Req r) {
        User u = pathUser(r, 1);
        Address a = addressOf(r);
        for (Address x : u.addresses) x.isDefault = x == a;
        return addressesAnswer(u);
    }

    // ---- carts and coupons

    private boolean couponOffered(String cartType) {
        for (JsonObject c : s.coupons) if (s.usable(c, cartType)) return true;
        return false;
    }

    /** A cart, team or order line in the app's AllCartProducts / TeamBuyTeamProductsResult shape. */
    private JsonObject lineJson(Line l, String coupon, User viewer, Team team) {
        Product p = l.p;
        PriceDropDeal d = team == null || team.dealId == null ? null : s.priceDrop(team.dealId);
        return obj("_id", "L" + p._id, "productId", p._id, "quantity", l.qty, "rate", l.rate, "avatar", img(p.avatar), "thumbnail", img(p.avatar),
                "name", p.name, "item_id", "I" + p._id, "item_name", p.name, "isWishlisted", viewer != null && viewer.wishlist.contains(p._id),
                "unit", p.unit, "description", p.description, "brand", p.brand, "cf_coupon_code", coupon == null ? "" : coupon,
                "cf_discount", (int) Math.round((p.mrp - l.rate) * 100 / p.mrp), "cf_mrp_unformatted", p.mrp,
                "teamBuyPrice", team == null ? p.teamBuyPrice : l.rate, "cf_vendor_name", s.seller(p.seller).name,
                "cf_priceDrop_dealStartDate", d == null ? null : iso(d.startAt), "cf_priceDrop_dealStartEnd", d == null ? null : iso(d.endAt));
    }

    /** AllCart of a user's cart, totals computed. */
    private JsonObject cartAnswer(User u, String message) {
        List<Line> lines = s.cartLines(u);
        JsonArray products = new JsonArray();
        int items = 0;
        for (Line l : lines) {
            products.add(lineJson(l, u.cartCoupon, u, null));
            items += l.qty;
        }
        JsonObject coupon = u.cartCoupon == null ? null : s.coupon(u.cartCoupon, "CART");
        JsonObject result = obj("_id", "cart-" + u._id, "userId", u._id, "status", "active", "products", products, "summary", s.summary(lines, coupon, null),
                "isCouponAvailable", couponOffered("CART"), "checkOutSpecialMSG", text("checkOutSpecialMSG"), "specialMSGColorCode", text("specialMSGColorCode"));
        return ok("records", lines.size(), "totalItems", items, "message", message, "result", result);
    }

    /** The coupon usable on these lines, else a 400 telling why not. */
    private JsonObject checkCoupon(String code, String cartType, List<Line> lines) {
        JsonObject c = s.coupon(code, cartType);
        if (c == null) throw new Fail(400, "Invalid coupon code");
        JsonObject sum = s.summary(lines, null, null);
        double net = sum.get("itemsTotal").getAsDouble() - sum.get("discountOnItems").getAsDouble();
        double min = ShopState.num(c.getAsJsonObject("promotions"), "minOrderPrice");
        if (net < min) throw new Fail(400, "Add items worth Rs " + (int) Math.ceil(min - net) + " more to use " + code);
        return c;
    }

    /** The cart, first cut to the stock: the message then says so and keeps the app from checkout. */
    Object cart(Req r) {
        User u = pathUser(r, 1);
        return cartAnswer(u, s.reconcileCart(u));
    }

    Object cartOfQuery(Req r) {
        User u = queryUser(r);
        return cartAnswer(u, s.reconcileCart(u));
    }

    /** Adds qty; a product of another seller replaces the cart (the app has asked the user first).
     *  Refusals are 2xx with isSuccessful false, as the app reads them. */
    Object addToCart(Req r) {
        User u = pathUser(r, 1);
        Product p = product(r.seg(2));
        int qty = intOf(r, "qty", 1);
        boolean replace = !u.cart.isEmpty() && !s.product(u.cart.keySet().iterator().next()).seller.equals(p.seller);
        int n = (replace ? 0 : u.cart.getOrDefault(p._id, 0)) + qty;
        String error = qty < 1 ? "qty must be at least 1" : qtyError(p, n);
        if (error != null) return obj("isSuccessful", false, "error", error);
        if (replace) {
            u.cart.clear();
            u.cartCoupon = null;
        }
        u.cart.put(p._id, n);
        return ok("records", u.cart.size(), "result", obj("_id", "L" + p._id, "userId", u._id, "productId", p._id, "quantity", n,
                "productPrice", String.valueOf(p.price), "productName", p.name, "productAvatar", img(p.avatar), "paymentStatus", false, "taxRate", p.tax));
    }

    Object cartStep(Req r, int step) {
        User u = pathUser(r, 2);
        Product p = product(r.seg(3));
        Integer n = u.cart.get(p._id);
        if (n == null) throw new Fail(404, "This item is not in your cart");
        String error = stepError(p, n, step);
        if (error != null) throw new Fail(400, error);
        u.cart.put(p._id, n + step);
        return cartAnswer(u, null);
    }

    Object removeFromCart(Req r) {
        User u = pathUser(r, 2);
        if (u.cart.remove(r.seg(3)) == null) throw new Fail(404, "This item is not in your cart");
        if (u.cart.isEmpty()) u.cartCoupon = null;
        return cartAnswer(u, null);
    }

    Object emptyCart(Req r) {
        User u = pathUser(r, 4);
        u.cart.clear();
        u.cartCoupon = null;
        return cartAnswer(u, null);
    }

    Object applyCoupon(Req r) {
        User u = pathUser(r, 1);
        String code = need(r, "couponCode");
        u.cartCoupon = checkCoupon(code, "CART", s.cartLines(u)).get("code").getAsString();
        return cartAnswer(u, "Coupon " + u.cartCoupon + " applied");
    }

    Object removeCoupon(Req r) {
        User u = pathUser(r, 4);
        u.cartCoupon = null;
        return cartAnswer(u, "Coupon removed");
    }

    /** coupon//{couponType}/{cartType}/: the coupons of that type usable today on a CART or TEAM. */
    Object coupons(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.coupons)
            if (str(c, "couponType").equalsIgnoreCase(r.seg(1)) && s.usable(c, r.seg(2))) list.add(c);
        List<JsonObject> page = page(list, r.q("page"), r.q("limit"));
        return ok("records", page.size(), "result", array(page));
    }

    // ---- wishlist and notifications

    private JsonArray wishlistJson(User u) {
        JsonArray a = new JsonArray();
        for (String id : u.wishlist) {
            Product p = s.product(id);
            a.add(obj("wishlistId", "W" + u._id + "-" + id, "userId", u._id, "productId", id, "productName", p.name,
                    "productPrice", String.valueOf(p.price), "productAvatar", img(p.avatar)));
        }
        return a;
    }

    Object wishlist(Req r) {
        return ok("result", wishlistJson(queryUser(r)));
    }

    Object addToWishlist(Req r) {
        User u = queryUser(r);
        u.wishlist.add(product(r.q("productId"))._id);
        // the app shows the message of a success reply from its "error" field
        return ok("result", wishlistJson(u), "error", "Item added to wishlist");
    }

    Object removeFromWishlist(Req r) {
        User u = queryUser(r);
        if (!u.wishlist.remove(r.q("productId"))) throw new Fail(404, "This item is not in your wishlist");
        return ok("result", "Item removed from wishlist");
    }

    /** Newest first, paged. */
    Object notifications(Req r) {
        User u = pathUser(r, 1);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : s.notifications) if (u._id.equals(str(n, "userId"))) mine.add(0, n);
        return ok("records", mine.size(), "result", array(page(mine, r.q("page"), r.q("limit"))));
    }

    // ---- teams and price drops

    /** A team in the app's AllCartResult shape (also read as TeamBuyPlaceOrderResult). */
    private JsonObject teamJson(Team t) {
        List<Line> lines = s.teamLines(t);
        JsonArray products = new JsonArray();
        for (Line l : lines) products.add(lineJson(l, t.couponCode, null, t));
        JsonObject coupon = t.couponCode.isEmpty() ? null : s.coupon(t.couponCode, "TEAM");
        return obj("_id", t._id, "tag", t.tag, "teamType", t.teamType, "status", t.status, "userId", t.userId, "teamSize", t.members.size(),
                "teamSizeMax", t.teamSizeMax, "isCouponAvailable", couponOffered("TEAM"), "products", products, "summary", s.summary(lines, coupon, t),
                "members", GSON.toJsonTree(t.members), "checkOutSpecialMSG", text("checkOutSpecialMSG"),
                "specialMSGColorCode", text("specialMSGColorCode"), "createdAt", iso(t.createdAt), "__v", 0);
    }

    private JsonObject teamAnswer(Team t, String message) {
        return ok("records", 1, "message", message, "result", teamJson(t));
    }

    private Member memberOf(Team t, String userId) {
        Member m = s.member(t, userId);
        if (m == null) throw new Fail(404, "You are not in this team");
        return m;
    }

    private static void mustBeLive(Team t) {
        if (!"live".equals(t.status)) throw new Fail(400, "This team is no longer live");
    }

    /** POST teambuy/ {userId, productId, qty}: a live team of the settings' size, its creator first. */
    Object createTeam(Req r) {
        User u = found(s.user(r.b("userId")));
        Product p = product(need(r, "productId"));
        if (p.teamBuyPrice <= 0) throw new Fail(400, "Team buy is not offered on " + p.name);
        int qty = intOf(r, "qty", 1);
        String error = qtyError(p, qty);
        if (error != null) throw new Fail(400, error);
        return teamAnswer(s.newTeam("TEAMBUY", u, p, qty, s.setting("teamSize")), null);
    }

    /** The user's teams, newest first: status "expired" lists the expired ones, "live" the others. */
    Object teams(Req r) {
        User u = queryUser(r);
        String status = r.q("status");
        List<JsonObject> list = new ArrayList<>();
        for (Team t : s.teams.values()) {
            s.refresh(t);
            if (s.member(t, u._id) != null && (status == null || "expired".equals(status) == "expired".equals(t.status))) list.add(0, teamJson(t));
        }
        return ok("result", array(page(list, r.q("page"), r.q("limit"))));
    }

    Object team(Req r) {
        return teamAnswer(teamOf(r, 1), null);
    }

    /** ?userId[&teamType]: joins a live team that has room; its creator is told. */
    Object join(Req r) {
        Team t = teamOf(r, 1);
        User u = queryUser(r);
        String type = r.q("teamType");
        if (type != null && !type.equalsIgnoreCase(t.teamType)) throw new Fail(400, "This is not a " + type + " team");
        mustBeLive(t);
        if (s.member(t, u._id) != null) throw new Fail(400, "You are already in this team");
        if (t.members.size() >= t.teamSizeMax) throw new Fail(400, "This team is full");
        s.addMember(t, u, "member", "PRICEDROP".equals(t.teamType) ? "dropped" : "orderPending");
        s.notify(t.userId, null, u.name + " joined your team " + t.tag);
        return teamAnswer(s.refresh(t), "You joined the team");
    }

    Object reject(Req r) {
        Team t = teamOf(r, 1);
        User u = queryUser(r);
        if (s.member(t, u._id) != null) throw new Fail(400, "You are in this team: leave it instead");
        s.notify(t.userId, null, u.name + " declined to join your team " + t.tag);
        return teamAnswer(t, "Invitation declined");
    }

    /** A member whose order is still pending may leave a live team; its creator may not. */
    Object leave(Req r) {
        Team t = teamOf(r, 1);
        Member m = memberOf(t, r.q("userId"));
        mustBeLive(t);
        if ("creator".equals(m.role)) throw new Fail(400, "The team's creator cannot leave it");
        if (!"orderPending".equals(m.orderStatus)) throw new Fail(400, "Your order is already placed");
        t.members.remove(m);
        return teamAnswer(t, "You left the team");
    }

    /** teambuy/increment|decrement/{tag}/{productId}/{userId}: by a member whose order is pending. */
    Object teamStep(Req r, int step) {
        Team t = teamOf(r, 2);
        if (!t.productId.equals(r.seg(3))) throw new Fail(404, "This item is not in the team");
        Member m = memberOf(t, r.seg(4));
        mustBeLive(t);
        if (!"orderPending".equals(m.orderStatus)) throw new Fail(400, "Your order is already placed");
        String error = stepError(s.product(t.productId), t.quantity, step);
        if (error != null) throw new Fail(400, error);
        t.quantity += step;
        return teamAnswer(t, null);
    }

    Object applyTeamCoupon(Req r) {
        Team t = teamOf(r, 1);
        mustBeLive(t);
        t.couponCode = checkCoupon(need(r, "couponCode"), "TEAM", s.teamLines(t)).get("code").getAsString();
        return teamAnswer(t, "Coupon " + t.couponCode + " applied");
    }

    Object removeTeamCoupon(Req r) {
        Team t = teamOf(r, 4);
        t.couponCode = "";
        return teamAnswer(t, "Coupon removed");
    }

    /** Why the user may not grab a price-drop deal, or null. */
    private String dropRefusal(User u) {
        if (u.guestId != null) return "Please sign in to grab this deal";
        for (Team t : s.teams.values())
            if ("PRICEDROP".equals(t.teamType) && t.userId.equals(u._id) && "live".equals(s.refresh(t).status))
                return "You already have a live Price Drop deal";
        return null;
    }

    /** teambuy//validatedeal/{userId}/: 2xx; isSuccessful false with the reason as message. */
    Object validateDeal(Req r) {
        String why = dropRefusal(pathUser(r, 2));
        return why == null ? ok("message", "You can grab this deal") : obj("isSuccessful", false, "message", why);
    }

    /** POST drop/ {userId, dealId}: the user's price-drop team on a live deal, sized 1 + the rule's new members. */
    Object createDrop(Req r) {
        User u = found(s.user(r.b("userId")));
        PriceDropDeal d = s.priceDrop(need(r, "dealId"));
        if (d == null) throw new Fail(404, "Deal not found");
        if (!d.isActive || !"live".equals(s.dealStatus(d))) throw new Fail(400, "This deal is not live");
        String why = dropRefusal(u);
        if (why != null) throw new Fail(400, why);
        Team t = s.newTeam("PRICEDROP", u, s.product(d.productId), 1, 1 + d.dealRule.newMembers);
        t.dealId = d._id;
        return teamAnswer(t, null);
    }

    /** drop/{tag}: the deal as each member left it, discountedPrice after that member's drop. */
    Object drop(Req r) {
        Team t = teamOf(r, 1);
        if (!"PRICEDROP".equals(t.teamType)) throw new Fail(404, "Not a Price Drop team");
        PriceDropDeal d = s.priceDrop(t.dealId);
        JsonArray a = new JsonArray();
        for (int k = 0; k < t.members.size(); k++) {
            JsonObject row = dealJson(d);
            row.addProperty("discountedPrice", s.dropPrice(d, k));
            a.add(row);
        }
        return ok("records", a.size(), "totalItems", a.size(), "result", a);
    }

    /** A deal in the union of AllPriceDropResult and SingleAllPriceDropResult; its price is the one
     *  reached when all the rule's new members dropped it. */
    private JsonObject dealJson(PriceDropDeal d) {
        Product p = s.product(d.productId);
        int grabbed = 0;
        for (Team t : s.teams.values()) if (d._id.equals(t.dealId)) grabbed++;
        int price = s.dropPrice(d, d.dealRule.newMembers);
        return obj("_id", d._id, "dealStatus", s.dealStatus(d), "isActive", d.isActive, "name", p.name, "itemName", p.name,
                "itemImage", img(p.avatar), "mrp", p.mrp, "sku", d.sku, "dealType", d.dealType, "dealStartDate", iso(d.startAt),
                "dealEndDate", iso(d.endAt), "createdAt", iso(d.startAt), "__v", 0, "totalObservers", d.totalObservers,
                "totalGrabbedDeals", grabbed, "discountedPrice", price, "price", price, "productId", p._id, "product_id", p._id,
                "description", p.description, "specialMsg", text("specialMSG"), "checkOutSpecialMSG", text("checkOutSpecialMSG"),
                "shippingCharge", d.shippingCharge, "countryOfOrigin", str(p.catalog, "cf_countryoforigin"),
                "category", s.category(p.category).name, "subCategory", s.subCategoryName(p.subCategory),
                "sellerName", s.seller(p.seller).name, "dealRule", d.dealRule);
    }

    /** gobilliondeals/?dealType&page&limit: the live deals. */
    Object priceDrops(Req r) {
        String type = r.q("dealType");
        List<JsonObject> live = new ArrayList<>();
        for (PriceDropDeal d : s.priceDrops)
            if (d.isActive && "live".equals(s.dealStatus(d)) && (type == null || type.equalsIgnoreCase(d.dealType))) live.add(dealJson(d));
        List<JsonObject> page = page(live, r.q("page"), r.q("limit"));
        return ok("records", page.size(), "totalItems", live.size(), "result", array(page));
    }

    Object priceDrop(Req r) {
        PriceDropDeal d = s.priceDrop(r.seg(1));
        if (d == null) throw new Fail(404, "Deal not found");
        return ok("result", dealJson(d));
    }

    // ---- orders

    private JsonObject orderAnswer(JsonObject order) {
        Team t = s.team(str(order, "teamId"));
        return ok("result", obj("order", order, "team", t == null ? null : teamJson(t)));
    }

    private JsonObject order(String id) {
        for (JsonObject o : s.orders)
            if (id.equals(str(o, "_id")) || id.equals(str(o.getAsJsonObject("salesOrder"), "salesorder_id"))) return o;
        throw new Fail(404, "Order not found");
    }

    /** POST orders: an order of the user's cart (orderType CART) or of their share of a team
     *  (teamId), priced and totalled here. COD confirms it at once; RAZORPAY opens a Razorpay-like
     *  order that orders/verify confirms. */
    Object createOrder(Req r) {
        User u = found(s.user(r.b("userId")));
        String mode = need(r, "paymentMode"), type = need(r, "orderType");
        if (!mode.equals("COD") && !mode.equals("RAZORPAY")) throw new Fail(400, "Unknown paymentMode " + mode);
        Address where = address(u, String.valueOf(str(r.body.getAsJsonObject("salesOrder"), "shipping_address_id")));
        if (where == null) throw new Fail(400, "Please choose the delivery address first");
        Team t = null;
        List<Line> lines;
        JsonObject coupon;
        if (type.equals("CART")) {
            lines = s.cartLines(u);
            if (lines.isEmpty()) throw new Fail(400, "Your cart is empty");
            coupon = u.cartCoupon == null ? null : s.coupon(u.cartCoupon, "CART");
        } else {
            t = s.team(need(r, "teamId"));
            if (t == null) throw new Fail(404, "Team not found");
            mustBeLive(t);
            if (!"orderPending".equals(memberOf(t, u._id).orderStatus)) throw new Fail(400, "Your order is already placed");
            lines = s.teamLines(t);
            coupon = t.couponCode.isEmpty() ? null : s.coupon(t.couponCode, "TEAM");
        }
        for (Line l : lines) if (qtyError(l.p, l.qty) != null) throw new Fail(400, qtyError(l.p, l.qty));
        JsonObject summary = s.summary(lines, coupon, t);
        String id = s.id("o"), number = String.format("SO-%05d", s.orders.size() + 1), now = iso(s.now());
        JsonArray items = new JsonArray(), taxes = new JsonArray();
        int quantity = 0;
        for (Line l : lines) {
            Product p = l.p;
            double total = l.rate * l.qty, unitNet = l.rate / (1 + p.tax / 100.0), discount = ShopState.round((p.mrp - l.rate) * l.qty);
            quantity += l.qty;
            items.add(obj("line_item_id", id + "-" + p._id, "item_id", "I" + p._id, "product_id", p._id, "name", p.name, "description", p.description,
                    "rate", l.rate, "quantity", l.qty, "unit", p.unit, "discount", discount, "discount_amount", discount, "item_total", total,
                    "item_sub_total", total, "image_name", img(p.avatar), "is_returnable", false));
            taxes.add(obj("product_id", p._id, "name", p.name, "avatar", img(p.avatar), "item_id", "I" + p._id, "quantity", l.qty, "mrp", p.mrp,
                    "teamBuyPrice", p.teamBuyPrice, "discount", discount, "rate", l.rate, "rate_without_gst", ShopState.round(unitNet),
                    "total_rate_without_gst", ShopState.round(unitNet * l.qty), "tax_name", "GST" + p.tax, "tax_percentage", p.tax,
                    "tax_amount", ShopState.round(l.rate - unitNet), "total_tax_amount", ShopState.round(total - unitNet * l.qty), "item_total", total, "unit", p.unit));
        }
        JsonObject place = obj("address", joined(where.house_no, where.apartmentName, where.streetAddress), "street2", where.landmark,
                "city", where.city, "state", where.state, "zip", where.pincode, "country", "India", "country_code", "IN", "phone", where.phone, "attention", where.fullName);
        double orderTotal = summary.get("orderTotal").getAsDouble();
        JsonObject sales = obj("_id", "S" + id, "customer_id", u.zoho_contact_id, "salesorder_id", "SO" + id, "salesorder_number", number, "date", now,
                "status", "draft", "order_status", "draft", "shipment_date", ShopJson.day(s.now() + 72 * ShopState.HOUR_MS), "customer_name", u.name,
                "currency_code", "INR", "shipped_status", "pending", "total_quantity", quantity, "billing_address_id", where.zoho_shipping_address_id,
                "shipping_address_id", where.zoho_shipping_address_id, "sub_total", ShopState.round(orderTotal - summary.get("shipping_charge").getAsDouble()),
                "shipping_charge", summary.get("shipping_charge"), "discount_total", summary.get("couponDiscount"), "total", orderTotal,
                "line_items", items, "contact_person_details", new JsonArray(), "billing_address", place, "shipping_address", place);
        JsonObject order = obj("_id", id, "userId", u._id, "teamId", t == null ? null : t._id, "orderType", type, "paymentMode", mode, "invoice", "",
                "summary", summary, "taxBreakDown", taxes, "salesOrder", sales, "createdAt", now, "updatedAt", now, "__v", 0);
        if (mode.equals("RAZORPAY")) {
            int amount = (int) Math.round(orderTotal * 100);
            order.add("razorpay", obj("_id", "R" + id, "order", obj("id", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14),
                    "entity", "order", "amount", amount, "amount_paid", 0, "amount_due", amount, "currency", "INR", "receipt", number,
                    "status", "created", "attempts", 0, "created_at", String.valueOf(s.now() / 1000))));
        }
        s.orders.add(order);
        if (mode.equals("COD")) confirm(order);
        return orderAnswer(order);
    }

    /** A paid or cash order: confirmed, its stock taken, the cart emptied or the member's order placed. */
    private void confirm(JsonObject order) {
        JsonObject sales = order.getAsJsonObject("salesOrder");
        sales.addProperty("status", "confirmed");
        sales.addProperty("order_status", "confirmed");
        for (JsonElement e : order.getAsJsonArray("taxBreakDown")) {
            Product p = s.product(str(e.getAsJsonObject(), "product_id"));
            int qty = e.getAsJsonObject().get("quantity").getAsInt();
            p.stock -= qty;
            p.saleCount += qty;
        }
        User u = s.user(str(order, "userId"));
        Team t = s.team(str(order, "teamId"));
        if (t == null) {
            u.cart.clear();
            u.cartCoupon = null;
        } else {
            Member m = s.member(t, u._id);
            m.orderStatus = "orderPlaced";
            m.salesOrderId = str(order, "_id");
            m.paymentMode = str(order, "paymentMode");
            s.refresh(t);
        }
        s.notify(u._id, str(order, "_id"), "Your order " + str(sales, "salesorder_number") + " is confirmed");
    }

    /** POST orders/verify: checks the Razorpay signature of the order; the answer always carries the order. */
    Object verifyOrder(Req r) {
        String rzp = need(r, "razorpay_order_id"), original = String.valueOf(r.b("original_order_id"));
        JsonObject order = null, ro = null;
        for (JsonObject o : s.orders) {
            JsonObject x = o.has("razorpay") ? o.getAsJsonObject("razorpay").getAsJsonObject("order") : null;
            if (x != null && (rzp.equals(str(x, "id")) || original.equals(str(x, "id")) || original.equals(str(o, "_id")))) {
                order = o;
                ro = x;
            }
        }
        if (order == null) throw new Fail(404, "Order not found");
        if (!"paid".equals(str(ro, "status"))) {
            ro.addProperty("attempts", ro.get("attempts").getAsInt() + 1);
            String paymentId = need(r, "razorpay_payment_id");
            if (!s.razorpaySignature(str(ro, "id"), paymentId).equals(r.b("razorpay_signature"))) {
                JsonObject answer = orderAnswer(order);
                answer.addProperty("isSuccessful", false);
                answer.addProperty("error", "Payment verification failed");
                return answer;
            }
            ro.addProperty("status", "paid");
            ro.add("amount_paid", ro.get("amount"));
            ro.addProperty("amount_due", 0);
            order.getAsJsonObject("razorpay").addProperty("payment_id", paymentId);
            confirm(order);
        }
        return orderAnswer(order);
    }

    /** orders/{uid}?orderType&page&limit: newest first. */
    Object orders(Req r) {
        User u = pathUser(r, 1);
        String type = r.q("orderType");
        for (Team t : s.teams.values()) s.refresh(t);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : s.orders)
            if (u._id.equals(str(o, "userId")) && (type == null || type.equals(str(o, "orderType")))) mine.add(0, o);
        return ok("result", array(page(mine, r.q("page"), r.q("limit"))));
    }

    Object singleOrder(Req r) {
        for (Team t : s.teams.values()) s.refresh(t);
        return ok("result", array(Collections.singletonList(order(r.seg(2)))));
    }

    /** order/getOrder?orderId, or ?teamId&userId. */
    Object getOrder(Req r) {
        if (r.q("orderId") != null) return ok("result", order(r.q("orderId")));
        for (JsonObject o : s.orders)
            if (String.valueOf(r.q("teamId")).equals(str(o, "teamId")) && String.valueOf(r.q("userId")).equals(str(o, "userId"))) return ok("result", o);
        throw new Fail(404, "Order not found");
    }
}
