/*
 * Holds the server base URL and the book endpoint appended to it.
 */
package com.teltevex.rrt.server.api;

public interface ApiUrl {

   public final static String BaseUrl ="http://192.168.8.24:8090/";

   public final static String getAllBooks = BaseUrl+"MyWebProject/BookServlet";
}
