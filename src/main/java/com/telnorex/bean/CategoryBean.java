/*
 * A list of named entries, each holding a list of TypeItem records with string id and name.
 */
package com.telnorex.bean;

import java.util.List;

public class CategoryBean {

    public List<BeanInfo> info;

    public class BeanInfo {

        public String name;
        public List<TypeItem> type_item;

        public class TypeItem {

            public String id;
            public String name;
        }
    }
}
