package stubserver;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Aliyun OSS as the app's OssService reaches it (the "oss" endpoint of assets/ServiceAddress.txt): a PUT
 * of an object stores its body under the key's last segment (the app names objects by a uuid), where
 * Api's file route serves it for download; the reply carries the ETag and request id the SDK reads.
 */
class BaseApi implements Api.Module {

    @Override
    public boolean answer(Api api, Req r) throws IOException {
        if (!r.method.equals("PUT") || !r.host.endsWith("oss.example")) {
            return false;
        }
        Api.StoredFile f = new Api.StoredFile();
        f.name = r.path.substring(r.path.lastIndexOf('/') + 1);
        f.data = r.body;
        api.files.put(f.name, f);
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(f.data)) {
                md5.append(String.format("%02X", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        r.ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        r.ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        r.send(200, "application/xml", new byte[0]);
        return true;
    }
}
