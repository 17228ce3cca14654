// Stand-in for the pay SDK's product (e9.Sku and billing.Sku are this class); prices in fen, read from res/raw/pay_skus.json.
package payment;

public class Sku {
    public String id;
    public String title;
    public String extraJson;
    public int type;
    public int channel;
    public int billingType;
    public int productType;
    public int showPrice;
    public int subscribePrice;
    public boolean isTrial;
    public boolean isDefault;

    public int type() { return type; }
}
