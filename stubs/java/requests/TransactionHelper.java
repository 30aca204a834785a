package requests;

// Stand-in for the carrier-billing SDK's request: not the real SDK. It reaches no server: the
// transaction gets a local id and the answer is always unpaid.

import com.garsafen.mobile.android.PaymentResults;

import java.util.UUID;

import api.ApiClient;
import core.Transaction;
import model.PaymentResult;

public class TransactionHelper {
    public TransactionHelper(String requestData) {
    }

    public PaymentResult send(ApiClient client, Transaction transaction) {
        transaction.setTransactionId(UUID.randomUUID().toString());
        return PaymentResults.notPaid();
    }
}
