// Part of the stand-in server (see StandInServer): the user's trade notifications (written by the order
// endpoints), their unread count and marking them read.
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonObject;

import java.util.List;

final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register() {
        StandInServer.on("GET", "/message/v1/message/unread/count", r -> {
            long uid = uid(r);
            return filter(list("messages"), m -> l(m, "userId") == uid && !m.get("read").getAsBoolean()).size();
        });
        StandInServer.on("PUT", "/message/v1/message/read", r -> read(uid(r)));
        StandInServer.on("PUT", "/message/v1/message/transaction/consumer/read", r -> read(uid(r)));
        StandInServer.on("GET", "/message/v1/message/transaction/consumer/page", r -> {
            long uid = uid(r);
            List<JsonObject> mine = filter(list("messages"), m -> l(m, "userId") == uid);
            java.util.Collections.reverse(mine);
            return paged(mine, pageNum(r.q("pageNum")), pageSize(r.q("pageSize")), m -> pick(m, "title", "content", "createTime"));
        });
    }

    /** Adds a trade notification for the user. */
    static void notify(long uid, String title, String content) {
        list("messages").add(o("id", nextId("message", 1), "userId", uid, "kind", "transaction", "title", title, "content", content,
                "createTime", now(), "read", false));
    }

    static Object read(long uid) {
        for (JsonObject m : filter(list("messages"), m -> l(m, "userId") == uid)) {
            m.addProperty("read", true);
        }
        return null;
    }
}
