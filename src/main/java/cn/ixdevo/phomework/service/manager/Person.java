/*
 * Plain Serializable holder for an int img and for a user's name, class, group and score text. The
 * four-argument constructor leaves userGroup null, so userGroup must be set on its own through
 * setUserGroup.
 */
package cn.ixdevo.phomework.service.manager;

import java.io.Serializable;

public class Person implements Serializable {


    private int img;
    private String userName;
    private String userClass;
    private String userGroup;
    private String score;

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public Person() {
    }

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

    @Override
    public String toString() {
        // Gives output such as Person{userName='a', userClass='b'}; img, group and score are left
        // out.
        return "Person{" +
                "userName='" + userName + '\'' +
                ", userClass='" + userClass + '\'' +
                '}';
    }
}
