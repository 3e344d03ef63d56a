package com.daltedex.veeu.network.bean;

/**
 * Body of POST profile: gender and age range; an unset age is left out.
 */
public class ProfileBean {
    private String gender;
    /**
     * The ages are boxed so an unset one stays null. Nothing here checks that min_age <= max_age.
     */
    private Integer min_age;
    private Integer max_age;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getMin_age() {
        return min_age;
    }

    public void setMin_age(Integer min_age) {
        this.min_age = min_age;
    }

    public void setMax_age(Integer max_age) {
        this.max_age = max_age;
    }
}
