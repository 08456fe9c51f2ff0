/*
 * Callback for a task's start message, integer progress rate, typed result or failure message.
 */
package cn.teltevex.afframework;

public interface AFCallback<T> {

    void onStart(String message);
    void onProcess(int rate);
    void onSuccess(T result);
    void onFailed(String ex);


}
