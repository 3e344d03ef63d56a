/*
 * Carries lotto round and bet data between Android components as Parcelables: the user's vip level
 * and point total, the Current round and the Past round. Each nested class writes its fields to a
 * Parcel in a fixed order, and its protected Parcel constructor reads them back in exactly that
 * order; CREATOR hands that constructor to the Parcelable framework. Dates are flattened to epoch
 * milliseconds with -1 marking null. String lists are rebuilt as ArrayList. The outer bean nests
 * Current and Past, and Current nests Receipt, all through writeParcelable. RedemptionBean,
 * PostGameResult and ClientBetReceipt are not referenced by the other classes here and travel on
 * their own.
 */
package com.daltedex.veeu.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class ColorBallBean implements Parcelable {
    private int vip_level;
    private int total_points;
    private Current current;
    private Past past;


    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getTotal_points() {
        return total_points;
    }

    public void setTotal_points(int total_points) {
        this.total_points = total_points;
    }

    public Current getCurrent() {
        return current;
    }

    public void setCurrent(Current current) {
        this.current = current;
    }

    public Past getPast() {
        return past;
    }

    public void setPast(Past past) {
        this.past = past;
    }

    @Override
    public String toString() {
        return "ColorBallBean{" +
                "vip_level=" + vip_level +
                ", total_points=" + total_points +
                ", current=" + current +
                ", past=" + past +
                '}';
    }

    /**
     * This returns 0 because the parcel holds only ints, longs, strings and nested parcelables,
     * with no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is vip_level, total_points, current, past, and the Parcel constructor must
     * read in the same order. writeParcelable stores the class name before the object and writes a
     * null marker for a null field, so a null current or past comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.vip_level);
        dest.writeInt(this.total_points);
        // flags are passed on unchanged, so the nested Current and Past writers see the same flags
        // as this call.
        dest.writeParcelable(this.current, flags);
        dest.writeParcelable(this.past, flags);

    }

    /**
     * The no-arg constructor leaves both ints at 0 and current and past null, so callers of
     * getCurrent and getPast must handle null.
     */
    public ColorBallBean() {
    }

    /**
     * This mirrors writeToParcel field for field. If one side is reordered without the other,
     * every later value is read from the wrong bytes: for example, swapping vip_level and
     * total_points here would quietly exchange the two numbers, since both are ints.
     */
    protected ColorBallBean(Parcel in) {
        this.vip_level = in.readInt();
        this.total_points = in.readInt();
        // readParcelable looks up the CREATOR of the class name that writeParcelable stored, so it
        // needs a class loader that can see Current; the Past line below does the same.
        this.current = in.readParcelable(Current.class.getClassLoader());
        this.past = in.readParcelable(Past.class.getClassLoader());
    }

    /**
     * The Parcelable framework finds this public static field by name to rebuild instances.
     * newArray supplies typed arrays when a whole array of these beans is unparceled.
     */
    public static final Parcelable.Creator<ColorBallBean> CREATOR = new Parcelable.Creator<ColorBallBean>() {
        @Override
        public ColorBallBean createFromParcel(Parcel source) {
            return new ColorBallBean(source);
        }

        @Override
        public ColorBallBean[] newArray(int size) {
            return new ColorBallBean[size];
        }
    };

    /**
     * bet_objects is written to the Parcel as a list, so after a round trip through a Parcel it
     * comes back as an ArrayList, or null if it was null.
     */
    public static class RedemptionBean implements Parcelable {
        private String timezone;
        private String locale;
        private String lotto_number;
        private int lotto_id;
        private int bet_points;
        private Collection<String> bet_objects;


        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getLocale() {
            return locale;
        }

        public void setLocale(String locale) {
            this.locale = locale;
        }

        public String getLotto_number() {
            return lotto_number;
        }

        public void setLotto_number(String lotto_number) {
            this.lotto_number = lotto_number;
        }

        public int getLotto_id() {
            return lotto_id;
        }

        public void setLotto_id(int lotto_id) {
            this.lotto_id = lotto_id;
        }

        public int getBet_points() {
            return bet_points;
        }

        public void setBet_points(int bet_points) {
            this.bet_points = bet_points;
        }


        public Collection<String> getBet_objects() {
            return bet_objects;
        }

        public void setBet_objects(Collection<String> bet_objects) {
            this.bet_objects = bet_objects;
        }

        @Override
        public String toString() {
            return "RedemptionBean{" +
                    "timezone='" + timezone + '\'' +
                    ", locale='" + locale + '\'' +
                    ", lotto_number='" + lotto_number + '\'' +
                    ", lotto_id=" + lotto_id +
                    ", bet_points=" + bet_points +
                    ", bet_objects=" + bet_objects +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six fields in a fixed order that the Parcel constructor must read back in the
         * same order and with the same types.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.timezone);
            dest.writeString(this.locale);
            dest.writeString(this.lotto_number);
            dest.writeInt(this.lotto_id);
            dest.writeInt(this.bet_points);
            // writeStringList accepts only a List, so any other Collection, for example a Set, is
            // first copied into an ArrayList. The source's iteration order decides the order
            // written. A null collection is passed as null so the reader gets null back.
            dest.writeStringList(this.bet_objects == null ? null : new ArrayList<>(this.bet_objects));
        }

        public RedemptionBean() {
        }

        /**
         * Reads the six fields in the order writeToParcel wrote them. createStringArrayList must
         * stay last, matching the list written last.
         */
        protected RedemptionBean(Parcel in) {
            this.timezone = in.readString();
            this.locale = in.readString();
            this.lotto_number = in.readString();
            this.lotto_id = in.readInt();
            this.bet_points = in.readInt();
            this.bet_objects = in.createStringArrayList();
        }

        public static final Creator<RedemptionBean> CREATOR = new Creator<RedemptionBean>() {
            @Override
            public RedemptionBean createFromParcel(Parcel source) {
                return new RedemptionBean(source);
            }

            @Override
            public RedemptionBean[] newArray(int size) {
                return new RedemptionBean[size];
            }
        };
    }

    /**
     * Holds two point totals. Both default to 0 and are written and read as reduce_points then
     * total_points.
     */
    public static class PostGameResult implements Parcelable {
        private int reduce_points;
        private int total_points;

        public int getReduce_points() {
            return reduce_points;
        }

        public void setReduce_points(int reduce_points) {
            this.reduce_points = reduce_points;
        }

        public int getTotal_points() {
            return total_points;
        }

        public void setTotal_points(int total_points) {
            this.total_points = total_points;
        }

        @Override
        public String toString() {
            return "PostGameResult{" +
                    "reduce_points=" + reduce_points +
                    ", total_points=" + total_points +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.reduce_points);
            dest.writeInt(this.total_points);
        }

        public PostGameResult() {
        }

        /**
         * Both fields are ints, so swapping the read order here or in writeToParcel raises no
         * error; it just exchanges the two values.
         */
        protected PostGameResult(Parcel in) {
            this.reduce_points = in.readInt();
            this.total_points = in.readInt();
        }

        public static final Parcelable.Creator<PostGameResult> CREATOR = new Parcelable.Creator<PostGameResult>() {
            @Override
            public PostGameResult createFromParcel(Parcel source) {
                return new PostGameResult(source);
            }

            @Override
            public PostGameResult[] newArray(int size) {
                return new PostGameResult[size];
            }
        };
    }

    /**
     * Holds a finished round: its id, number, time and result, the user's bet points, time and
     * chosen bet objects, and the won and paid points.
     */
    public static class Past implements Parcelable {
        private int lotto_id;
        private String lotto_number;
        private Date lotto_time;
        private String lotto_result;
        private int bet_points;
        private Date bet_time;
        private List<String> bet_objects;
        private int won_points;
        private int paid_points;


        public String getLotto_number() {
            return lotto_number;
        }

        public void setLotto_number(String lotto_number) {
            this.lotto_number = lotto_number;
        }


        public Date getLotto_time() {
            return lotto_time;
        }

        public void setLotto_time(Date lotto_time) {
            this.lotto_time = lotto_time;
        }

        public String getLotto_result() {
            return lotto_result;
        }

        public void setLotto_result(String lotto_result) {
            this.lotto_result = lotto_result;
        }


        public int getBet_points() {
            return bet_points;
        }

        public void setBet_points(int bet_points) {
            this.bet_points = bet_points;
        }

        public Date getBet_time() {
            return bet_time;
        }

        public void setBet_time(Date bet_time) {
            this.bet_time = bet_time;
        }

        public List<String> getBet_objects() {
            return bet_objects;
        }

        public void setBet_objects(List<String> bet_objects) {
            this.bet_objects = bet_objects;
        }

        public int getWon_points() {
            return won_points;
        }

        public void setWon_points(int won_points) {
            this.won_points = won_points;
        }


        public int getLotto_id() {
            return lotto_id;
        }

        public void setLotto_id(int lotto_id) {
            this.lotto_id = lotto_id;
        }

        public int getPaid_points() {
            return paid_points;
        }

        public void setPaid_points(int paid_points) {
            this.paid_points = paid_points;
        }

        @Override
        public String toString() {
            return "Past{" +
                    "lotto_id=" + lotto_id +
                    ", lotto_number='" + lotto_number + '\'' +
                    ", lotto_time=" + lotto_time +
                    ", lotto_result='" + lotto_result + '\'' +
                    ", bet_points=" + bet_points +
                    ", bet_time=" + bet_time +
                    ", bet_objects=" + bet_objects +
                    ", won_points=" + won_points +
                    ", paid_points=" + paid_points +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.lotto_id);
            dest.writeString(this.lotto_number);
            // -1 is the null marker for the date. Any other millisecond value, including 0 for the
            // epoch itself, comes back as an equal Date.
            dest.writeLong(this.lotto_time != null ? this.lotto_time.getTime() : -1);
            dest.writeString(this.lotto_result);
            dest.writeInt(this.bet_points);
            dest.writeLong(this.bet_time != null ? this.bet_time.getTime() : -1);
            // writeStringList marks a null list so that createStringArrayList returns null, and an
            // empty list comes back as an empty ArrayList.
            dest.writeStringList(this.bet_objects);
            dest.writeInt(this.won_points);
            dest.writeInt(this.paid_points);
        }

        public Past() {
        }

        /**
         * This reads nine values in the order writeToParcel wrote them. The two dates arrive as
         * longs and are turned back into Date objects.
         */
        protected Past(Parcel in) {
            this.lotto_id = in.readInt();
            this.lotto_number = in.readString();
            long tmpLotto_time = in.readLong();
            // A stored 0 becomes a Date at the epoch, while -1 becomes null, so getLotto_time may
            // return null after unparceling.
            this.lotto_time = tmpLotto_time == -1 ? null : new Date(tmpLotto_time);
            this.lotto_result = in.readString();
            this.bet_points = in.readInt();
            long tmpBet_time = in.readLong();
            this.bet_time = tmpBet_time == -1 ? null : new Date(tmpBet_time);
            this.bet_objects = in.createStringArrayList();
            this.won_points = in.readInt();
            this.paid_points = in.readInt();
        }

        public static final Parcelable.Creator<Past> CREATOR = new Parcelable.Creator<Past>() {
            @Override
            public Past createFromParcel(Parcel source) {
                return new Past(source);
            }

            @Override
            public Past[] newArray(int size) {
                return new Past[size];
            }
        };
    }

    /**
     * Holds a bet assembled on the client: chosen numbers, chosen parities, total cost and
     * estimated winnings. The fields are set through the four-argument constructor or the setters.
     */
    public static class ClientBetReceipt implements Parcelable {
        private List<String> bet_number;
        private List<String> bet_parity;
        private int c_total_cost;
        private int c_estimated_winnings;

        public List<String> getBet_number() {
            return bet_number;
        }

        public void setBet_number(List<String> bet_number) {
            this.bet_number = bet_number;
        }

        public List<String> getBet_parity() {
            return bet_parity;
        }

        public void setBet_parity(List<String> bet_parity) {
            this.bet_parity = bet_parity;
        }

        public int getC_total_cost() {
            return c_total_cost;
        }

        public void setC_total_cost(int c_total_cost) {
            this.c_total_cost = c_total_cost;
        }

        public int getC_estimated_winnings() {
            return c_estimated_winnings;
        }

        public void setC_estimated_winnings(int c_estimated_winnings) {
            this.c_estimated_winnings = c_estimated_winnings;
        }

        @Override
        public String toString() {
            return "ClientBetReceipt{" +
                    "bet_number=" + bet_number +
                    ", bet_parity=" + bet_parity +
                    ", c_total_cost=" + c_total_cost +
                    ", c_estimated_winnings=" + c_estimated_winnings +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two lists are written first and then the two ints, and the Parcel constructor
            // reads them back in that order. A null list comes back as null.
            dest.writeStringList(this.bet_number);
            dest.writeStringList(this.bet_parity);
            dest.writeInt(this.c_total_cost);
            dest.writeInt(this.c_estimated_winnings);
        }

        public ClientBetReceipt() {
        }

        /**
         * The lists are stored by reference, not copied, so later changes the caller makes to them
         * show up in this receipt and in what it writes to a Parcel.
         */
        public ClientBetReceipt(List<String> bet_number, List<String> bet_parity, int c_total_cost, int c_estimated_winnings) {
            this.bet_number = bet_number;
            this.bet_parity = bet_parity;
            this.c_total_cost = c_total_cost;
            this.c_estimated_winnings = c_estimated_winnings;
        }

        protected ClientBetReceipt(Parcel in) {
            this.bet_number = in.createStringArrayList();
            this.bet_parity = in.createStringArrayList();
            this.c_total_cost = in.readInt();
            this.c_estimated_winnings = in.readInt();
        }

        public static final Parcelable.Creator<ClientBetReceipt> CREATOR = new Parcelable.Creator<ClientBetReceipt>() {
            @Override
            public ClientBetReceipt createFromParcel(Parcel source) {
                return new ClientBetReceipt(source);
            }

            @Override
            public ClientBetReceipt[] newArray(int size) {
                return new ClientBetReceipt[size];
            }
        };
    }

    /**
     * Holds one placed bet: points, time, chosen bet objects, timezone, locale, round id and paid
     * points. Current carries one of these as its receipt.
     */
    public static class Receipt implements Parcelable {
        private int bet_points;
        private Date bet_time;
        private List<String> bet_objects;
        private String timezone;
        private String locale;
        private int lotto_id;
        private int paid_points;

        public int getBet_points() {
            return bet_points;
        }

        public void setBet_points(int bet_points) {
            this.bet_points = bet_points;
        }

        public Date getBet_time() {
            return bet_time;
        }

        public void setBet_time(Date bet_time) {
            this.bet_time = bet_time;
        }

        public List<String> getBet_objects() {
            return bet_objects;
        }

        public void setBet_objects(List<String> bet_objects) {
            this.bet_objects = bet_objects;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getLocale() {
            return locale;
        }

        public void setLocale(String locale) {
            this.locale = locale;
        }

        public int getLotto_id() {
            return lotto_id;
        }

        public void setLotto_id(int lotto_id) {
            this.lotto_id = lotto_id;
        }

        public int getPaid_points() {
            return paid_points;
        }

        public void setPaid_points(int paid_points) {
            this.paid_points = paid_points;
        }

        @Override
        public String toString() {
            return "Receipt{" +
                    "bet_points=" + bet_points +
                    ", bet_time=" + bet_time +
                    ", bet_objects=" + bet_objects +
                    ", timezone='" + timezone + '\'' +
                    ", locale='" + locale + '\'' +
                    ", lotto_id=" + lotto_id +
                    ", paid_points=" + paid_points +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.bet_points);
            // This uses the same -1 null marker for bet_time as Past does for its dates.
            dest.writeLong(this.bet_time != null ? this.bet_time.getTime() : -1);
            dest.writeStringList(this.bet_objects);
            dest.writeString(this.timezone);
            dest.writeString(this.locale);
            dest.writeInt(this.lotto_id);
            dest.writeInt(this.paid_points);
        }

        public Receipt() {
        }

        /**
         * This reads seven values in the order writeToParcel wrote them: an int, a date as a long,
         * a list, two strings, then two ints.
         */
        protected Receipt(Parcel in) {
            this.bet_points = in.readInt();
            long tmpBet_time = in.readLong();
            this.bet_time = tmpBet_time == -1 ? null : new Date(tmpBet_time);
            this.bet_objects = in.createStringArrayList();
            this.timezone = in.readString();
            this.locale = in.readString();
            this.lotto_id = in.readInt();
            this.paid_points = in.readInt();
        }

        public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
            @Override
            public Receipt createFromParcel(Parcel source) {
                return new Receipt(source);
            }

            @Override
            public Receipt[] newArray(int size) {
                return new Receipt[size];
            }
        };
    }

    /**
     * Holds the round that is open now: its id, number and time, the countdown, the bet limits and
     * step, the odds, the free points, an optional Receipt for the user's bet and target_ts.
     */
    public static class Current implements Parcelable {
        private int lotto_id;
        private String lotto_number;
        private Date lotto_time;
        private int lotto_countdown;
        private int max_bet_points;
        private int min_bet_points;
        private int bet_step_points;
        /**
         * This starts at 12 and parity_odds starts at 2, so an object built with the no-arg
         * constructor has these odds until set. The Parcel constructor overwrites both with the
         * values that were written.
         */
        private int number_odds = 12;
        private int parity_odds = 2;
        private int free_points;
        private Receipt receipt;
        /**
         * This starts at -1 and is written as a raw long, not through the Date null marker used
         * for lotto_time.
         */
        private long target_ts = -1;

        public int getLotto_id() {
            return lotto_id;
        }

        public void setLotto_id(int lotto_id) {
            this.lotto_id = lotto_id;
        }

        public String getLotto_number() {
            return lotto_number;
        }

        public void setLotto_number(String lotto_number) {
            this.lotto_number = lotto_number;
        }

        public Date getLotto_time() {
            return lotto_time;
        }

        public void setLotto_time(Date lotto_time) {
            this.lotto_time = lotto_time;
        }

        /**
         * The getter multiplies the stored value by 1000, for example 30 gives 30000, while the
         * setter stores its argument unchanged. So setLotto_countdown(getLotto_countdown())
         * multiplies by 1000 a second time. A stored value above 2147483 overflows int and wraps
         * negative.
         */
        public int getLotto_countdown() {
            return lotto_countdown * 1000;
        }

        public void setLotto_countdown(int lotto_countdown) {
            this.lotto_countdown = lotto_countdown;
        }

        public int getMax_bet_points() {
            return max_bet_points;
        }

        public void setMax_bet_points(int max_bet_points) {
            this.max_bet_points = max_bet_points;
        }

        public int getMin_bet_points() {
            return min_bet_points;
        }

        public void setMin_bet_points(int min_bet_points) {
            this.min_bet_points = min_bet_points;
        }


        public int getBet_step_points() {
            return bet_step_points;
        }

        public void setBet_step_points(int bet_step_points) {
            this.bet_step_points = bet_step_points;
        }

        public int getNumber_odds() {
            return number_odds;
        }

        public void setNumber_odds(int number_odds) {
            this.number_odds = number_odds;
        }

        public int getParity_odds() {
            return parity_odds;
        }

        public void setParity_odds(int parity_odds) {
            this.parity_odds = parity_odds;
        }

        public int getFree_points() {
            return free_points;
        }

        public void setFree_points(int free_points) {
            this.free_points = free_points;
        }

        public Receipt getReceipt() {
            return receipt;
        }

        public void setReceipt(Receipt receipt) {
            this.receipt = receipt;
        }

        public long getTarget_ts() {
            return target_ts;
        }

        public void setTarget_ts(long target_ts) {
            this.target_ts = target_ts;
        }

        @Override
        public String toString() {
            return "Current{" +
                    "lotto_id=" + lotto_id +
                    ", lotto_number='" + lotto_number + '\'' +
                    ", lotto_time=" + lotto_time +
                    ", lotto_countdown=" + lotto_countdown +
                    ", max_bet_points=" + max_bet_points +
                    ", min_bet_points=" + min_bet_points +
                    ", bet_step_points=" + bet_step_points +
                    ", number_odds=" + number_odds +
                    ", parity_odds=" + parity_odds +
                    ", free_points=" + free_points +
                    ", receipt=" + receipt +
                    ", target_ts=" + target_ts +
                    '}';
        }

        public Current() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Twelve values are written here, and the Parcel constructor must read them in this same
         * order and with these same types.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.lotto_id);
            dest.writeString(this.lotto_number);
            dest.writeLong(this.lotto_time != null ? this.lotto_time.getTime() : -1);
            // This writes the raw field, not the getter, so the unscaled count crosses the parcel
            // and the getter scales it once after reading.
            dest.writeInt(this.lotto_countdown);
            dest.writeInt(this.max_bet_points);
            dest.writeInt(this.min_bet_points);
            dest.writeInt(this.bet_step_points);
            dest.writeInt(this.number_odds);
            dest.writeInt(this.parity_odds);
            dest.writeInt(this.free_points);
            // writeParcelable records a null marker for a missing receipt, so a round with no bet
            // comes back with a null receipt.
            dest.writeParcelable(this.receipt, flags);
            dest.writeLong(this.target_ts);
        }

        /**
         * Reads in the order writeToParcel wrote. The default odds of 12 and 2 and the default
         * target_ts of -1 are replaced by whatever values were written.
         */
        protected Current(Parcel in) {
            this.lotto_id = in.readInt();
            this.lotto_number = in.readString();
            long tmpLotto_time = in.readLong();
            this.lotto_time = tmpLotto_time == -1 ? null : new Date(tmpLotto_time);
            this.lotto_countdown = in.readInt();
            this.max_bet_points = in.readInt();
            this.min_bet_points = in.readInt();
            this.bet_step_points = in.readInt();
            this.number_odds = in.readInt();
            this.parity_odds = in.readInt();
            this.free_points = in.readInt();
            // readParcelable needs Receipt's class loader to find Receipt.CREATOR from the stored
            // class name.
            this.receipt = in.readParcelable(Receipt.class.getClassLoader());
            this.target_ts = in.readLong();
        }

        public static final Parcelable.Creator<Current> CREATOR = new Parcelable.Creator<Current>() {
            @Override
            public Current createFromParcel(Parcel source) {
                return new Current(source);
            }

            @Override
            public Current[] newArray(int size) {
                return new Current[size];
            }
        };
    }
}
