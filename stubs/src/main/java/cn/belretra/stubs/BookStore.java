// Stands in for the book server: its data (books.json) and the replies it computes.
package cn.belretra.stubs;

import cn.belretra.base.vo.client.base.CBaseParam;
import cn.belretra.base.vo.client.base.CBaseResult;
import cn.belretra.base.vo.client.bookinfo.CBookArticleVO;
import cn.belretra.base.vo.client.bookinfo.CBookInfoParam;
import cn.belretra.base.vo.client.bookinfo.CBookInfoResult;
import cn.belretra.base.vo.client.bookinfo.CBookInfoVO;
import cn.belretra.base.vo.client.bookinfo.CBuyBookParam;
import cn.belretra.base.vo.client.init.CApiAddressResult;
import cn.belretra.base.vo.client.init.CApiAddressVO;
import cn.belretra.base.vo.client.init.CVersionResult;
import cn.belretra.base.vo.client.other.CRemindResult;
import cn.belretra.base.vo.client.pay.CAlipayOrderInfoResult;
import cn.belretra.base.vo.client.pay.CQiHupayOrderInfoResult;
import cn.belretra.base.vo.client.pay.CRechargeChannelVO;
import cn.belretra.base.vo.client.pay.CRechargeProductResult;
import cn.belretra.base.vo.client.pay.CRechargeProductVO;
import cn.belretra.base.vo.client.pay.CThirdPayParam;
import cn.belretra.base.vo.client.userinfo.CUserAddFavoriteParam;
import cn.belretra.base.vo.client.userinfo.CUserInfoResult;
import cn.belretra.base.vo.client.userinfo.CUserInfoVO;
import cn.belretra.base.vo.client.userinfo.CUserLoginParam;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The books, products and account of books.json, and the users, balances, purchases and
 * favourites kept in memory. Billing never credits: a balance rises only through credit.
 */
class BookStore {

    static final String[] TITLES = {"URL_AUTO_REGISGER", "URL_GET_USERINFO", "URL_LOGIN", "URL_REMIND_LIST",
            "URL_BOOK_INFO", "URL_ADD_FAVORITE", "URL_CHECK_VERSION", "URL_RECHARGE_PRODUCT", "URL_ALIPAY",
            "URL_SINGLE_QIHU_PAY", "URL_BUY_BOOK"};

    /** The shape of books.json. */
    private static class Data {
        List<CBookInfoVO> books;
        List<String> remindList;
        String versionInfo;
        List<CRechargeChannelVO> rechargeChannelList;
        Account account;
    }

    private static class Account {
        int id;
        String username;
        String password;
        int kt_kubi;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String baseUrl;
    private final Data data;
    private final Map<Integer, CUserInfoVO> users = new HashMap<>();
    // "user:book:chapter", chapter 0 for the whole book
    private final Set<String> bought = new HashSet<>();
    // "user:book"
    private final Set<String> favorites = new HashSet<>();
    private int nextUserId = 2001;
    private long nextOrder = 1;

    BookStore(String baseUrl) {
        this.baseUrl = baseUrl;
        try (Reader in = new InputStreamReader(BookStore.class.getResourceAsStream("/books.json"),
                StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        addUser(data.account.id, data.account.username, data.account.kt_kubi);
    }

    /** The address map reply: each title to its URL under baseUrl/api/. */
    String addressJson() {
        List<CApiAddressVO> list = new ArrayList<>();
        for (String title : TITLES) {
            CApiAddressVO vo = new CApiAddressVO();
            vo.setTitle(title);
            vo.setPath(baseUrl + "/api/" + title);
            list.add(vo);
        }
        CApiAddressResult r = ok(new CApiAddressResult());
        r.setApiAddressList(list);
        return gson.toJson(r);
    }

    /** The reply JSON for a title, or null for an unknown title. */
    synchronized String answer(String title, String json) {
        CBaseResult r;
        try {
            r = reply(title, json.isBlank() ? "{}" : json);
        } catch (RuntimeException e) {
            r = failure("请求参数错误");
        }
        return r == null ? null : gson.toJson(r);
    }

    synchronized void credit(int userId, int kubi) {
        CUserInfoVO u = users.get(userId);
        if (u == null) {
            throw new IllegalArgumentException("unknown user " + userId);
        }
        u.setKt_kubi(u.getKt_kubi() + kubi);
    }

    synchronized boolean isFavorite(int userId, int bookId) {
        return favorites.contains(userId + ":" + bookId);
    }

    CBookInfoVO book(int bookId) {
        for (CBookInfoVO b : data.books) {
            if (b.getBook_id() == bookId) {
                return b;
            }
        }
        return null;
    }

    static CBookArticleVO chapter(CBookInfoVO book, int chapterId) {
        for (CBookArticleVO a : book.getArticleList()) {
            if (a.getId() == chapterId) {
                return a;
            }
        }
        return null;
    }

    private CBaseResult reply(String title, String json) {
        switch (title) {
            case "URL_AUTO_REGISGER":
                return autoRegister(gson.fromJson(json, CBaseParam.class));
            case "URL_GET_USERINFO":
                CUserInfoVO user = users.get(userId(gson.fromJson(json, CBaseParam.class)));
                return user == null ? userInvalid() : userResult(user);
            case "URL_LOGIN":
                return login(gson.fromJson(json, CUserLoginParam.class));
            case "URL_REMIND_LIST":
                CRemindResult remind = ok(new CRemindResult());
                remind.setRemindList(data.remindList);
                return remind;
            case "URL_CHECK_VERSION":
                CVersionResult version = ok(new CVersionResult());
                version.setVersionInfo(data.versionInfo);
                return version;
            case "URL_RECHARGE_PRODUCT":
                CRechargeProductResult products = ok(new CRechargeProductResult());
                products.setRechargeChannelList(data.rechargeChannelList);
                return products;
            case "URL_BOOK_INFO":
                return bookInfo(gson.fromJson(json, CBookInfoParam.class));
            case "URL_ADD_FAVORITE":
                return addFavorite(gson.fromJson(json, CUserAddFavoriteParam.class));
            case "URL_BUY_BOOK":
                return buy(gson.fromJson(json, CBuyBookParam.class));
            case "URL_ALIPAY":
            case "URL_SINGLE_QIHU_PAY":
                return pay(title, gson.fromJson(json, CThirdPayParam.class));
            default:
                return null;
        }
    }

    private CBaseResult autoRegister(CBaseParam p) {
        CUserInfoVO u = users.get(userId(p));
        if (u == null) {
            int id = nextUserId++;
            u = addUser(id, "游客" + id, 0);
        }
        return userResult(u);
    }

    private CBaseResult login(CUserLoginParam p) {
        Account a = data.account;
        if (a.username.equals(p.getUsername()) && a.password.equals(p.getPassword())) {
            return userResult(users.get(a.id));
        }
        return failure("用户名或密码错误");
    }

    private CBaseResult bookInfo(CBookInfoParam p) {
        CBookInfoVO book = book(p.getBook_id());
        if (book == null) {
            return failure("没有这本书");
        }
        int userId = userId(p);
        CBookInfoVO copy = gson.fromJson(gson.toJson(book), CBookInfoVO.class);
        copy.setBook_img(baseUrl + "/cover/" + book.getBook_id() + ".png");
        for (CBookArticleVO a : copy.getArticleList()) {
            a.setArticle_url(baseUrl + "/audio/" + book.getBook_id() + "/" + a.getId() + ".mp3");
            a.setBuy(owns(userId, book.getBook_id(), a.getId()));
        }
        CBookInfoResult r = ok(new CBookInfoResult());
        r.setBookInfo(copy);
        return r;
    }

    private CBaseResult addFavorite(CUserAddFavoriteParam p) {
        if (book(p.getBid()) == null) {
            return failure("没有这本书");
        }
        favorites.add(userId(p) + ":" + p.getBid());
        return ok(new CBaseResult());
    }

    /** section_ids is one chapter id, or 0 for the whole book; kubitype 1 chapters, 2 whole, 3 both. */
    private CBaseResult buy(CBuyBookParam p) {
        CBookInfoVO book = book(p.getBook_id());
        if (book == null) {
            return failure("没有这本书");
        }
        int chapterId = Integer.parseInt(String.valueOf(p.getSection_ids()).trim());
        boolean whole = chapterId == 0;
        String type = book.getPriceSchemeVO().getKubitype();
        if (!whole && chapter(book, chapterId) == null) {
            return failure("没有这一章");
        }
        if (whole && "1".equals(type)) {
            return failure("本书只能按章购买");
        }
        if (!whole && "2".equals(type)) {
            return failure("本书只能整本购买");
        }
        CUserInfoVO u = users.get(userId(p));
        if (u == null) {
            return userInvalid();
        }
        int price = whole ? book.getPriceSchemeVO().getKubi() : book.getPriceSchemeVO().getKubi_article();
        if (u.getKt_kubi() < price) {
            return failure("余额不足，请充值");
        }
        u.setKt_kubi(u.getKt_kubi() - price);
        bought.add(u.getId() + ":" + book.getBook_id() + ":" + chapterId);
        return ok(new CBaseResult());
    }

    /** Billing: an order string or a token for the product; nothing is credited. */
    private CBaseResult pay(String title, CThirdPayParam p) {
        CRechargeProductVO product = product(p.getRecharge_product_id());
        if (product == null) {
            return failure("没有这个充值产品");
        }
        if ("URL_ALIPAY".equals(title)) {
            CAlipayOrderInfoResult r = ok(new CAlipayOrderInfoResult());
            r.setOrderInfo("out_trade_no=\"SB" + nextOrder++ + "\"&user_id=\"" + userId(p) + "\"&total_fee=\""
                    + product.getPrice() + "\"&kubi=\"" + product.getKubi() + "\"");
            return r;
        }
        CQiHupayOrderInfoResult r = ok(new CQiHupayOrderInfoResult());
        r.setToken(UUID.randomUUID().toString().replace("-", ""));
        r.setSeckey(UUID.randomUUID().toString().replace("-", ""));
        return r;
    }

    private CRechargeProductVO product(int id) {
        for (CRechargeChannelVO channel : data.rechargeChannelList) {
            for (CRechargeProductVO product : channel.getRechargeProductList()) {
                if (product.getId() == id) {
                    return product;
                }
            }
        }
        return null;
    }

    private boolean owns(int userId, int bookId, int chapterId) {
        return bought.contains(userId + ":" + bookId + ":0")
                || bought.contains(userId + ":" + bookId + ":" + chapterId);
    }

    private CUserInfoVO addUser(int id, String username, int kubi) {
        CUserInfoVO u = new CUserInfoVO();
        u.setId(id);
        u.setUsername(username);
        u.setKt_kubi(kubi);
        users.put(id, u);
        return u;
    }

    private static int userId(CBaseParam p) {
        return p == null || p.getBaseInfo() == null ? 0 : p.getBaseInfo().getUser_id();
    }

    private static CUserInfoResult userResult(CUserInfoVO u) {
        CUserInfoResult r = ok(new CUserInfoResult());
        r.setUserInfo(u);
        return r;
    }

    private static <T extends CBaseResult> T ok(T r) {
        return status(r, "success", "成功");
    }

    private static CBaseResult failure(String info) {
        return status(new CBaseResult(), "failure", info);
    }

    private static CBaseResult userInvalid() {
        return status(new CBaseResult(), "userInvalid", "用户无效，请重新登录");
    }

    private static <T extends CBaseResult> T status(T r, String code, String info) {
        r.setStatusCode(code);
        r.setStatusCodeInfo(info);
        r.setSystemTime(System.currentTimeMillis());
        return r;
    }
}
