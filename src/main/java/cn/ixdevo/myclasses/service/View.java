/*
 * Empty marker type; presenters cast it to their own view interfaces.
 */
package cn.ixdevo.myclasses.service;

public interface View {
}
