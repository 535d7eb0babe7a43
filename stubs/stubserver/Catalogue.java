/*
 * Part of the stand-in for the app's server: the catalogue answers (menu, banners, search, the product
 * listing with its filters, sorting and paging, the product detail and the stored enquiries), all computed
 * from stubs/data/products.json and the other data files.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class Catalogue {
    static final String NONE = "No Record(s) Found";
    /**
     * Image addresses are built on this fixed host and folder. The stub's own image handler
     * answers any /upload/ path with a generated picture, so no real product photo stands behind
     * these URLs.
     */
    static final String IMAGES = "https://www.shop.example/upload/products/";
    /** Listing parameter and the product field it filters ("list.key" for a field of the stones or locations). */
    static final String[][] FILTERS = {{"family", "StyleName"}, {"metal", "MetalName"}, {"metalcolor", "colorName"},
            {"gemstones", "stones.name"}, {"stonecolor", "stones.color"}, {"shape", "stones.shape"},
            {"brthmonth", "stones.month"}, {"Location", "locations.location"}, {"stonesetting", "SettingType"},
            {"stonesize", "SizeName"}};
    /** Option table, its key and the product field its values come from. */
    static final String[][] OPTIONS = {{"Table", "itemname", "ItemName"}, {"Table1", "stylename", "StyleName"},
            {"Table2", "metalname", "MetalName"}, {"Table3", "metalcolor", "colorName"},
            {"Table4", "StoneName", "stones.name"}, {"Table5", "Stonecolor", "stones.color"},
            {"Table6", "ShapeName", "stones.shape"}, {"Table7", "BirthMonth", "stones.month"},
            {"Table8", "Location", "locations.location"}, {"Table11", "SettingType", "SettingType"},
            {"Table12", "sizename", "SizeName"}};

    /**
     * The data file is read and parsed again on every call, so product(), the listing and the
     * detail page each rescan the whole product list and see any edit to products.json at once.
     */
    static List<JSONObject> products() throws Exception {
        JSONArray all = new JSONArray(StubServer.read("products.json"));
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            list.add(all.getJSONObject(i));
        }
        return list;
    }

    static JSONObject product(String id) throws Exception {
        Double n = number(id);
        for (JSONObject p : products()) {
            if (n != null && p.getInt("Id") == n) {
                return p;
            }
        }
        return null;
    }

    static String home() throws Exception {
        JSONArray menu = new JSONArray();
        JSONArray file = new JSONArray(StubServer.read("menu.json"));
        for (int i = 0; i < file.length(); i++) {
            JSONObject m = file.getJSONObject(i);
            menu.put(new JSONObject().put("menu", m.getString("menu")).put("show", String.valueOf(m.getBoolean("show"))));
        }
        JSONArray collections = new JSONArray();
        for (String c : distinct(products(), "Collection")) {
            collections.put(new JSONObject().put("collectionName", c));
        }
        collections.put(new JSONObject().put("collectionName", "View All"));
        return new JSONArray().put(new JSONObject().put("menubarlist", menu).put("collection", collections)).toString();
    }

    static String banners() throws Exception {
        JSONObject file = new JSONObject(StubServer.read("banners.json"));
        JSONArray banners = new JSONArray();
        JSONArray urls = file.getJSONArray("banners");
        for (int i = 0; i < urls.length(); i++) {
            banners.put(new JSONObject().put("imagename", urls.getString(i)));
        }
        Set<String> families = distinct(products(), "StyleName");
        JSONArray categories = new JSONArray();
        JSONArray list = file.getJSONArray("collectionBanners");
        for (int i = 0; i < list.length(); i++) {
            JSONObject b = list.getJSONObject(i);
            if (families.contains(b.getString("family"))) {
                categories.put(new JSONObject().put("imagename", b.getString("image")).put("url", b.getString("family")));
            }
        }
        return new JSONArray().put(new JSONObject().put("BannerList", banners).put("CollectionBannerList", categories)).toString();
    }

    static String search(String term) throws Exception {
        Set<String> found = new LinkedHashSet<>();
        List<JSONObject> all = products();
        for (String field : new String[] {"ItemName", "StyleName", "Sku"}) {
            for (JSONObject p : all) {
                if (found.size() < 10 && contains(p.getString(field), term)) {
                    found.add(p.getString(field));
                }
            }
        }
        JSONArray names = new JSONArray();
        for (String s : found) {
            names.put(new JSONObject().put("searchname", s));
        }
        return names.toString();
    }

    /** ProductGalleryBindAndroid: the products of a menu, filtered, sorted and sliced, with the menu's options. */
    static String gallery(Map<String, String> a) throws Exception {
        String[] menu = StubServer.arg(a, "Menu").split(",", 2);
        String name = menu[0].trim();
        List<JSONObject> selected = new ArrayList<>();
        for (JSONObject p : products()) {
            if (inMenu(p, name)) {
                selected.add(p);
            }
        }
        if (name.equalsIgnoreCase("newarrivals")) {
            selected.sort(Comparator.comparing((JSONObject p) -> p.optString("MDate")).reversed());
        }
        Set<String> types = selection(menu.length > 1 ? menu[1] : "");
        String[] stock = StubServer.arg(a, "stock").split(",", -1);
        boolean inStock = stock[0].trim().equals("1");
        boolean outStock = stock.length > 1 && stock[1].trim().equals("1");
        Double from = number(StubServer.arg(a, "pricefrom"));
        Double to = number(StubServer.arg(a, "to"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : selected) {
            boolean keep = matches(p, "ItemName", types);
            for (String[] f : FILTERS) {
                keep &= matches(p, f[1], selection(StubServer.arg(a, f[0])));
            }
            if (inStock || outStock) {
                keep &= p.getInt("StockPcs") > 0 ? inStock : outStock;
            }
            if (from != null && to != null) {
                keep &= p.getDouble("Price") >= from && p.getDouble("Price") <= to;
            }
            if (keep) {
                rows.add(p);
            }
        }
        if (rows.isEmpty()) {
            return NONE;
        }
        Comparator<JSONObject> byPrice = Comparator.comparingDouble(p -> p.optDouble("Price"));
        Comparator<JSONObject> byName = Comparator.comparing((JSONObject p) -> p.optString("ItemName"), String.CASE_INSENSITIVE_ORDER)
                .thenComparing(p -> p.optString("Sku"));
        switch (StubServer.arg(a, "sort")) {
            case "L": rows.sort(byPrice); break;
            case "H": rows.sort(byPrice.reversed()); break;
            case "AZ": rows.sort(byName); break;
            case "ZA": rows.sort(byName.reversed()); break;
            default: break;
        }
        Double pmin = number(StubServer.arg(a, "pmin"));
        Double pmax = number(StubServer.arg(a, "pmax"));
        int first = Math.max(0, Math.min(pmin == null ? 0 : pmin.intValue(), rows.size()));
        int last = Math.max(first, Math.min(pmax == null ? rows.size() : pmax.intValue(), rows.size()));
        JSONObject reply = new JSONObject();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JSONObject p : selected) {
            min = Math.min(min, p.getDouble("Price"));
            max = Math.max(max, p.getDouble("Price"));
        }
        for (String[] t : OPTIONS) {
            JSONArray options = new JSONArray();
            for (String v : distinct(selected, t[2])) {
                options.put(new JSONObject().put(t[1], v));
            }
            reply.put(t[0], options);
        }
        reply.put("Table9", new JSONArray().put(new JSONObject().put("minprice", format(min)).put("maxprice", format(max))));
        JSONArray table = new JSONArray();
        for (int i = first; i < last; i++) {
            table.put(row(rows.get(i), i + 1));
        }
        reply.put("Table10", table);
        return reply.toString();
    }

    static boolean inMenu(JSONObject p, String menu) {
        String m = menu.toLowerCase(Locale.ROOT);
        if (m.equals("newarrivals") || m.isEmpty() || m.equals("''")) {
            return true;
        } else if (m.equals("promotions")) {
            return p.optDouble("Offerprice") > 0;
        } else if (m.equals("collection")) {
            return !p.optString("Collection").isEmpty();
        } else if (m.startsWith("searchfor-")) {
            String term = menu.substring("searchfor-".length());
            return contains(p.optString("ItemName"), term) || contains(p.optString("StyleName"), term)
                    || contains(p.optString("Sku"), term);
        }
        // A collection name, or an item name (the detail page lists related products that way).
        return menu.equalsIgnoreCase(p.optString("Collection")) || menu.equalsIgnoreCase(p.optString("ItemName"));
    }

    /** The titles of a comma-joined selection, lower case; empty when unset ('' or ""). */
    static Set<String> selection(String list) {
        Set<String> set = new HashSet<>();
        for (String s : list.split(",")) {
            if (!s.trim().isEmpty() && !s.trim().equals("''")) {
                set.add(s.trim().toLowerCase(Locale.ROOT));
            }
        }
        return set;
    }

    static boolean matches(JSONObject p, String field, Set<String> selection) {
        if (selection.isEmpty()) {
            return true;
        }
        for (String v : values(p, field)) {
            if (selection.contains(v.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    static List<String> values(JSONObject p, String field) {
        List<String> values = new ArrayList<>();
        int dot = field.indexOf('.');
        if (dot < 0) {
            values.add(p.optString(field));
        } else {
            JSONArray list = p.optJSONArray(field.substring(0, dot));
            for (int i = 0; list != null && i < list.length(); i++) {
                values.add(list.optJSONObject(i).optString(field.substring(dot + 1)));
            }
        }
        return values;
    }

    static Set<String> distinct(List<JSONObject> products, String field) {
        Set<String> set = new TreeSet<>();
        for (JSONObject p : products) {
            for (String v : values(p, field)) {
                if (!v.isEmpty()) {
                    set.add(v);
                }
            }
        }
        return set;
    }

    /**
     * Several row fields are fixed in this stub for every product: ItemLength and Remark are
     * always empty, ShowHide is always "1", IsCommon is always "0", and Price1 always repeats
     * Price.
     */
    static JSONObject row(JSONObject p, int rowNum) throws Exception {
        double[] t = totals(p);
        return new JSONObject().put("RowNum", String.valueOf(rowNum))
                .put("Id", String.valueOf((double) p.getInt("Id")))
                .put("SkuId", p.getString("SkuId")).put("ReadyId", p.getString("ReadyId"))
                .put("SkuName", p.getString("Sku")).put("ItemName", p.getString("ItemName"))
                .put("StyleName", p.getString("StyleName")).put("SgroupName", p.getString("SgroupName"))
                .put("MetalName", p.getString("MetalName")).put("SizeName", size(p)).put("ItemLength", "")
                .put("colorName", p.getString("colorName")).put("Grosswt", format(p.getDouble("Grosswt")))
                .put("Designno", p.getString("Designno")).put("StockPcs", String.valueOf((double) p.getInt("StockPcs")))
                .put("Price", format(p.getDouble("Price"))).put("Price1", format(p.getDouble("Price")))
                .put("Offerprice", format(p.getDouble("Offerprice"))).put("Remark", "")
                .put("TotalDiaWt", format(t[0])).put("TotalDiaPcs", format(t[1]))
                .put("TotalCsWt", format(t[2])).put("TotalCsPcs", format(t[3]))
                .put("ShowHide", "1").put("MDate", p.getString("MDate")).put("IsCommon", "0");
    }

    static String detail(String productid) throws Exception {
        JSONObject p = product(productid);
        if (p == null) {
            return NONE;
        }
        double[] t = totals(p);
        JSONObject d = new JSONObject().put("Productid", String.valueOf(p.getInt("Id"))).put("Sku", p.getString("Sku"))
                .put("skuid", p.getString("SkuId")).put("Readyid", p.getString("ReadyId"))
                .put("Itemname", p.getString("ItemName")).put("Producttitle", p.getString("Title"))
                .put("Price", format(p.getDouble("Price"))).put("offerprice", format(p.getDouble("Offerprice")))
                .put("Metal", p.getString("MetalName"))
                .put("Collection", p.getString("Collection").isEmpty() ? "-" : p.getString("Collection"))
                .put("Netwt", format(netWeight(p))).put("SgroupName", p.getString("SgroupName")).put("size", size(p))
                .put("designno", p.getString("Designno"))
                .put("Stock", p.getInt("StockPcs") > 0 ? "In Stock" : "Out Stock")
                .put("totdiawt", t[1] > 0 ? format(t[0]) : "").put("totdiapcs", t[1] > 0 ? format(t[1]) : "")
                .put("totcswt", t[3] > 0 ? format(t[2]) : "").put("totcspcs", t[3] > 0 ? format(t[3]) : "");
        JSONArray stones = new JSONArray();
        JSONArray list = p.getJSONArray("stones");
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            stones.put(new JSONObject().put("StoneName", s.getString("name")).put("Stoneweight", format(s.getDouble("weight")))
                    .put("StonePcs", String.valueOf((double) s.getInt("pcs"))).put("shapename", s.getString("shape"))
                    .put("stonecolor", s.getString("color")));
        }
        JSONArray locations = new JSONArray();
        list = p.getJSONArray("locations");
        for (int i = 0; i < list.length(); i++) {
            JSONObject l = list.getJSONObject(i);
            locations.put(new JSONObject().put("location", l.getString("location")).put("Stockpcs", String.valueOf(l.getInt("pcs"))));
        }
        JSONArray images = new JSONArray();
        // The extra images are invented from the SKU and a count rather than looked up. k runs
        // from 2 up to Images, so Images 3 gives two URLs ending in _2.jpg and _3.jpg. A value of
        // 1 or less gives none, and nothing checks that such files exist.
        for (int k = 2; k <= p.getInt("Images"); k++) {
            images.put(new JSONObject().put("bigurl", IMAGES + imageName(p.getString("Sku")) + "_" + k + ".jpg"));
        }
        return new JSONArray().put(new JSONObject().put("Productdetail", new JSONArray().put(d)).put("stonedetail", stones)
                .put("locationdetail", locations).put("OtherImages", images)).toString();
    }

    /** MyAccount.aspx: the user's stored enquiries, one object per enquiry with its lines. */
    static String enquiries(String userid) throws Exception {
        List<Map<String, String>> stored = StubServer.records("enquiry");
        JSONArray reply = new JSONArray();
        for (int i = 0; i < stored.size(); i++) {
            Map<String, String> e = stored.get(i);
            JSONArray cart = new JSONObject(e.get("data")).optJSONArray("CartData");
            if (userid == null || !userid.equals(e.get("userid")) || cart == null) {
                continue;
            }
            List<JSONObject> lines = new ArrayList<>();
            double total = 0;
            for (int j = 0; j < cart.length(); j++) {
                JSONObject c = cart.getJSONObject(j);
                JSONObject p = product(c.optString("productid"));
                if (p == null) {
                    continue;
                }
                Double qty = number(c.optString("productqty"));
                Double price = number(c.optString("productprice"));
                double q = qty == null ? 1 : qty;
                double pr = price == null ? p.getDouble("Price") : price;
                double[] t = totals(p);
                total += q * pr;
                lines.add(new JSONObject().put("OrderNo", String.valueOf(i + 1)).put("orderdate", e.get("date"))
                        .put("Item", p.getString("ItemName")).put("SKU", p.getString("Sku"))
                        .put("totalamount", format(q * pr)).put("Qty", format(q)).put("Price", format(pr))
                        .put("metal", p.getString("MetalName")).put("netwt", format(netWeight(p))).put("size", size(p))
                        .put("diawt", format(t[0])).put("diapcs", format(t[1]))
                        .put("cswt", format(t[2])).put("cspcs", format(t[3])));
            }
            for (JSONObject line : lines) {
                line.put("OrderTotal", format(total));
            }
            if (!lines.isEmpty()) {
                reply.put(new JSONObject().put("Orderitemdetails", new JSONArray(lines)));
            }
        }
        return reply.length() == 0 ? NONE : reply.toString();
    }

    /** Diamond weight and pieces, then colour-stone weight and pieces. */
    static double[] totals(JSONObject p) throws Exception {
        double[] t = new double[4];
        JSONArray stones = p.getJSONArray("stones");
        for (int i = 0; i < stones.length(); i++) {
            JSONObject s = stones.getJSONObject(i);
            int k = s.getString("name").equals("Diamond") ? 0 : 2;
            t[k] += s.getDouble("weight");
            t[k + 1] += s.getInt("pcs");
        }
        return t;
    }

    static double netWeight(JSONObject p) throws Exception {
        double[] t = totals(p);
        // The net weight is computed here rather than read from the data. It takes the gross
        // weight minus all stone weight divided by 5, so 5 gross with 1.5 diamond and 0.5 other
        // stone gives 5 - 2/5 = 4.6.
        return p.getDouble("Grosswt") - (t[0] + t[2]) / 5;
    }

    static String size(JSONObject p) {
        return p.optString("SizeName").isEmpty() ? "-" : p.optString("SizeName");
    }

    /** The app's image name for a SKU: "/" made "-", cut to 10 characters. */
    static String imageName(String sku) {
        String s = sku.replace("/", "-");
        return s.length() > 10 ? s.substring(0, 10) : s;
    }

    static boolean contains(String value, String term) {
        return value.toLowerCase(Locale.ROOT).contains(term.trim().toLowerCase(Locale.ROOT));
    }

    static Double number(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A plain decimal string: 1500, 0.5, 11.714. */
    static String format(double d) {
        return BigDecimal.valueOf(d).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
