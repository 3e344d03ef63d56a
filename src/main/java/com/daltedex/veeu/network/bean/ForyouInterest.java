package com.daltedex.veeu.network.bean;

import java.util.List;

/**
 * Interests offered in the for-you questionnaire.
 */
public class ForyouInterest {
    private List<InterestList> interest_list;

    public List<InterestList> getInterest_list() {
        return interest_list;
    }

    public static class InterestList {
        /**
         * This id is what ForyouInterestPostBean sends back, and display_name is only for showing.
         */
        private int id;
        private String display_name;

        public int getId() {
            return id;
        }

        public String getDisplay_name() {
            return display_name;
        }
    }
}
