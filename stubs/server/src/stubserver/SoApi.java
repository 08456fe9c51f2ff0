package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The native libraries SoLoader fetches from MOBILE_SERVER: /fsdata/soLibrary/{pdf|ijk}/{abi}/{so}, by GET or HEAD,
 * with Last-Modified. Each is a seeded file whose fileId is its path from "soLibrary/" on and whose "lastModified"
 * is the date sent.
 */
class SoApi implements Api.Module {

    @Override
    public boolean answer(Api api, Req r) throws IOException {
        int at = r.path.indexOf("/fsdata/soLibrary/");
        if (at < 0) {
            return false;
        }
        String id = r.path.substring(at + "/fsdata/".length());
        JsonObject seed = api.find("files", "fileId", id);
        if (seed == null) {
            r.json(404, Api.reply(false, 404, "no such library: " + id));
            return true;
        }
        r.ex.getResponseHeaders().set("Last-Modified", seed.get("lastModified").getAsString());
        r.send(200, "application/octet-stream", r.method.equals("HEAD") ? new byte[0] : api.files.get(id).data);
        return true;
    }
}
