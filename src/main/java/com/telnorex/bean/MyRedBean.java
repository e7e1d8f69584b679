/*
 * Holds an info record with a float red_packet, a string times and two int fields.
 */
package com.telnorex.bean;

public class MyRedBean {

    public BeanInfo info;

    public class BeanInfo {

        public float red_packet;
        public String times;
        public int small_red_packet;
        public int big_red_packet;
    }
}
