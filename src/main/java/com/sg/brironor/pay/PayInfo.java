package com.sg.brironor.pay;

/**
 * One pay point: its product name, its price in fen (1/100 yuan) and the text sent with the order.
 */
public class PayInfo {
    public String name;
    public int price;
    /**
     * Price is in fen, so 600 is 6 yuan.
     */
    public String discription;

    public PayInfo(String name, int price, String discription) {
        this.name = name;
        this.price = price;
        this.discription = discription;
    }
}
