/*
 * Serializable holder of an int image value and four strings, with a no-arg constructor and a
 * constructor that sets every field except userGroup.
 */
package cn.ixdevo.homework.service.manager;

import java.io.Serializable;

public class Person implements Serializable{


    /**
     * Holds an int, not a path, and stays 0 when the no-arg constructor is used.
     */
    private int img;
    private String userName;
    private String userClass;
    private String score;
    private String userGroup;

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public Person() {
    }

    /**
     * userGroup stays null after this constructor until setUserGroup is called.
     */
    public Person(int img, String userName, String userClass, String score) {
        this.img = img;
        this.userName = userName;
        this.userClass = userClass;
        this.score = score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setUserClass(String userClass) {
        this.userClass = userClass;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getImg() {
        return img;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserClass() {
        return userClass;
    }

    /**
     * Prints only userName and userClass; img, score and userGroup are left out.
     */
    @Override
    public String toString() {
        return "Person{" +
                "userName='" + userName + '\'' +
                ", userClass='" + userClass + '\'' +
                '}';
    }
}
