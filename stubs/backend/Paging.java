// Part of the backend stand-in: one page of a data-file list, as the app's page beans read it
// (list, pageNumber, pageSize, totalRow, totalPage, firstPage, lastPage).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Paging {
    private Paging() {
    }

    static JsonObject page(JsonObject source, BackendServer.Request request) {
        JsonArray all = source.getAsJsonArray("list");
        int pageSize = Math.max(1, request.intParam("pageSize", 10));
        int pageNumber = Math.max(1, request.intParam("pageNo", 1));
        int totalPage = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        JsonArray list = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i < Math.min(all.size(), pageNumber * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject page = source.deepCopy();
        page.add("list", list);
        page.addProperty("pageNumber", pageNumber);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalRow", all.size());
        page.addProperty("totalPage", totalPage);
        page.addProperty("firstPage", pageNumber == 1);
        page.addProperty("lastPage", pageNumber >= totalPage);
        return page;
    }
}
