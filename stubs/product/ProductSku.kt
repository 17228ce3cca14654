// Stand-in for the pay SDK's platform product (product.ProductSku), bound to a store product when one is found.
package product

import com.tools.pay.platform.HonorProduct

class ProductSku(val platformId: Int, val skuType: Int, val productId: String?) {
    var honorProduct: HonorProduct? = null
        private set

    fun bindInfo(product: HonorProduct) {
        honorProduct = product
    }
}
