/*
 * Nests three levels: the bean holds a Docs, Docs holds a list of Likes, and each Likes pairs a
 * doc id with a like time.
 */
package com.daltedex.veeu.network.bean;

import java.util.Date;
import java.util.List;

public class VeeuUserFavoriteBean {

    private Docs docs;

    public Docs getDocs() {
        return docs;
    }

    public void setDocs(Docs docs) {
        this.docs = docs;
    }

    public class Docs {

        /**
         * Package-private, unlike the other fields, so code in this package can read or replace
         * the list without the accessors. Null until set.
         */
        List<Likes> likes;

        public List<Likes> getLikes() {
            return likes;
        }

        public void setLikes(List<Likes> likes) {
            this.likes = likes;
        }

        /**
         * An inner class of an inner class, so creating a Likes needs a Docs instance, which in
         * turn needs a VeeuUserFavoriteBean.
         */
        public class Likes {

            private String doc_id;
            private Date like_time;

            public String getDoc_id() {
                return doc_id;
            }

            public void setDoc_id(String doc_id) {
                this.doc_id = doc_id;
            }

            public Date getLike_time() {
                return like_time;
            }

            public void setLike_time(Date like_time) {
                this.like_time = like_time;
            }
        }
    }
}
