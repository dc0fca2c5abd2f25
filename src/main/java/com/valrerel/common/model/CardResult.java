package com.valrerel.common.model;

/**
 * The card-info lookup's answer: status 1 when the card number is known.
 */
public class CardResult {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String cardtype;
        private String bankname;

        public String getCardtype() {
            return cardtype;
        }

        public String getBankname() {
            return bankname;
        }
    }
}
