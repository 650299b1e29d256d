/*
 * Pairs a HttpResult.Head with a body that lists package names under one shared version code
 * string. Both objects are built through their constructors and then read or replaced through
 * getters and setters, with no checks on either.
 */
package torvetra;

import java.util.List;
import com.torvetra.torvetra_private_space.crash.HttpResult;

public class PackageVersionResponse {

    private PackageVersionBody body;
    private HttpResult.Head head;

    public void setBody(PackageVersionBody body) {
        this.body = body;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public PackageVersionBody getBody() {
        return body;
    }

    public HttpResult.Head getHead() {
        return head;
    }

    /**
     * Static nested class, so a body can be created without a response; its single version_code
     * string covers every name in the list.
     */
    public static class PackageVersionBody {
        private String version_code;
        private List<String> package_name;

        /**
         * Arguments come list first, then version code, the reverse of the field order; the list
         * is kept by reference, so later changes to it show through getPackage_name.
         */
        public PackageVersionBody(List<String> packageName, String versionCode) {
            this.package_name = packageName;
            this.version_code = versionCode;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public void setPackage_name(List<String> package_name) {
            this.package_name = package_name;
        }

        public String getVersion_code() {
            return version_code;
        }

        public List<String> getPackage_name() {
            return package_name;
        }
    }

    /**
     * The only constructor, so every instance must be given a body and a head, though either may
     * be null.
     */
    public PackageVersionResponse(PackageVersionBody body, HttpResult.Head head) {
        this.body = body;
        this.head = head;
    }
}
