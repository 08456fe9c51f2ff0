/*
 * Process-wide holder of server addresses that other code sets and RetrofitHelper reads when it
 * builds clients. Values live only in memory: each field keeps its default until a setter replaces
 * it, and nothing here checks them. Access goes through the lazily created shared instance.
 */
package cn.ixdevo.more.service;

public class SystemConstant {
    /**
     * Volatile, so a thread that sees a non-null reference in the unlocked first check also sees a
     * fully constructed object.
     */
    private static volatile SystemConstant instance;

    private String service_address  = "Environment";
    private String login            = "";
    private String business         = "";
    private String repository       = "";
    private String upload_file      = "";
    private String download_file    = "";
    private String delete_file      = "";
    private String im_server      = "";

    public  static SystemConstant getInstance(){
        // The second check inside the lock stops two threads that both passed the first check from
        // creating two instances.
        if (instance ==null) {
            synchronized (SystemConstant.class){
                if (instance ==null) {
                    instance =new SystemConstant();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so new SystemConstant() yields a separate object whose values RetrofitHelper never
     * reads.
     */
    public SystemConstant() {
    }

    public String getService_address() {
        return service_address;
    }

    public void setService_address(String service_address) {
        this.service_address = service_address;
    }



    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getRepository() {
        return repository;
    }

    public void setRepository(String repository) {
        this.repository = repository;
    }

    public String getUpload_file() {
        return upload_file;
    }

    public void setUpload_file(String upload_file) {
        this.upload_file = upload_file;
    }

    public String getDownload_file() {
        return download_file;
    }

    public void setDownload_file(String download_file) {
        this.download_file = download_file;
    }

    public String getDelete_file() {
        return delete_file;
    }

    public void setDelete_file(String delete_file) {
        this.delete_file = delete_file;
    }

    public String getIm_server() {
        return im_server;
    }

    public void setIm_server(String im_server) {
        this.im_server = im_server;
    }
}
