package cn.teltevex.afframework;

public interface AFCallback<T> {

    void onStart(String affgcode);
    void onProcess(int i);
    void onSuccess(T result);
    void onFailed(String ex);


}
