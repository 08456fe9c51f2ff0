/*
 * Process-wide singleton holding mutable environment settings: endpoint address strings and a
 * local file name. Every endpoint field starts as an empty string and changes only through its
 * setter. RetrofitHelper reads business when it builds its Retrofit, so a later change reaches it
 * only after clearRetrofit.
 */
package cn.ixdevo.myclasses.service;

public class SystemConstant {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile SystemConstant instance;

    /**
     * The only field with a non-empty default.
     */
    private String local_file_name = "Environment";
    private String login = "";
    private String business = "";
    private String repository = "";
    private String upload_file = "";
    private String upload_host = "";
    private String download_file = "";
    private String delete_file = "";
    private String im_server = "";

    /**
     * The unlocked check skips the lock once the instance exists; the second check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static SystemConstant getInstance() {
        if (instance == null) {
            synchronized (SystemConstant.class) {
                if (instance == null) {
                    instance = new SystemConstant();
                }
            }
        }
        return instance;
    }

    public String getLocal_file_name() {
        return local_file_name;
    }

    public void setLocal_file_name(String local_file_name) {
        this.local_file_name = local_file_name;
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

    public String getUpload_host() {
        return upload_host;
    }

    public void setUpload_host(String upload_host) {
        this.upload_host = upload_host;
    }
}
