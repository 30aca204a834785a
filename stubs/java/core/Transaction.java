package core;

// Stand-in for the carrier-billing SDK's transaction: not the real SDK. Holds what the panel's
// intent gives and what PaymentPanelActivity gathers from the device.

import network.NetworkState;

public class Transaction {
    private final String productName;
    private final boolean offlineDemo;
    private final String requestData;
    private final String logTag;
    private String transactionId;
    private String imsi;
    private NetworkState networkState;
    private String countryCode;
    private String msisdn;
    private String mcc;
    private String mnc;

    public Transaction(String productName, boolean offlineDemo, String requestData, String logTag) {
        this.productName = productName;
        this.offlineDemo = offlineDemo;
        this.requestData = requestData;
        this.logTag = logTag;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isOfflineDemo() {
        return offlineDemo;
    }

    public String getRequestData() {
        return requestData;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setNetworkState(NetworkState networkState) {
        this.networkState = networkState;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }
}
