/*
 * Does money arithmetic for service packages and retail goods. Each double goes through
 * Double.toString into BigDecimal before adding or multiplying, then back to double. Values such
 * as 0.1 therefore enter as written, not as their binary expansion. modifyPrice and
 * judgeServiceType apply the same test: a package is whole only when every item in it and in every
 * contained pack is chosen, and each changed item's chosen count equals its limit.
 * judgeServiceType reports the result as 1 or 2. modifyPrice uses the package's original price
 * when the package is whole, and otherwise sums the chosen items one by one, taking off the offer
 * once an item's count reaches its limit.
 */
package com.dw.chopsticksdoctor.utils;

import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CalculateUtils {
    /**
     * Private constructor, since every method is static.
     */
    private CalculateUtils() {
    }

    /**
     * 服务包的单项明细金额相加
     *
     * @param price        总金额
     * @param unitPrice    单价
     * @param choseCount   选择的数量
     * @param offerVaule   优惠的价格
     * @return 服务包的单项明细金额
     */
    public static double modifyOffer(double price, double unitPrice, double choseCount, double offerVaule) {
        // Double.toString keeps the decimal as it prints, for example 0.1 stays 0.1 instead of
        // 0.1000000000000000055...
        BigDecimal b1 = new BigDecimal(Double.toString(unitPrice));
        BigDecimal b2 = new BigDecimal(Double.toString(choseCount));
        BigDecimal b3 = new BigDecimal(Double.toString(offerVaule));
        BigDecimal b4 = new BigDecimal(Double.toString(price));
        // The running total plus unitPrice times count minus offer: with price 10, unit 2.5, count
        // 3 and offer 1, the result is 10 + 7.5 - 1 = 16.5.
        return b4.add(b1.multiply(b2).subtract(b3)).doubleValue();
    }

    public static double modifyNoOffer(double price, double unitPrice, double choseCount) {

        BigDecimal b1 = new BigDecimal(Double.toString(unitPrice));
        BigDecimal b2 = new BigDecimal(Double.toString(choseCount));
        BigDecimal b4 = new BigDecimal(Double.toString(price));
        // The same sum without an offer: 10 + 2.5 * 3 = 17.5.
        return b4.add(b1.multiply(b2)).doubleValue();
    }

    public static double modifyOffer(double unitPrice, double choseCount, double offerVaule) {
        BigDecimal b1 = new BigDecimal(Double.toString(unitPrice));
        BigDecimal b2 = new BigDecimal(Double.toString(choseCount));
        BigDecimal b3 = new BigDecimal(Double.toString(offerVaule));
        // One line's amount on its own: 2.5 * 3 - 1 = 6.5.
        return b1.multiply(b2).subtract(b3).doubleValue();
    }

    public static double modifyNoOffer(double unitPrice, double choseCount) {
        BigDecimal b1 = new BigDecimal(Double.toString(unitPrice));
        BigDecimal b2 = new BigDecimal(Double.toString(choseCount));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 零售商品相加
     *
     * @param price     总金额
     * @param oPrice    总原价
     * @param u_fee     总应收金额
     * @param fee       实付金额
     * @param can_money 总优惠金额
     */
    public static double addPrice(double price, double oPrice, double u_fee, double fee, double can_money) {
        BigDecimal b1 = new BigDecimal(Double.toString(price));
        BigDecimal b2 = new BigDecimal(Double.toString(oPrice));
        BigDecimal b3 = new BigDecimal(Double.toString(u_fee));
        BigDecimal b4 = new BigDecimal(Double.toString(fee));
        BigDecimal b5 = new BigDecimal(Double.toString(can_money));
        // All five arguments are added together whatever their roles, for example 1 + 2 + 3 + 4 +
        // 5 = 15.
        return b1.add(b2).add(b3).add(b4).add(b5).doubleValue();
    }

    /**
     * 服务和零售商品总额相加
     *
     * @param fee      零售商品总额
     * @param oFee     原价
     */
    public static double addPrice(double fee, double oFee) {
        BigDecimal b1 = new BigDecimal(Double.toString(fee));
        BigDecimal b4 = new BigDecimal(Double.toString(oFee));
        // Plain BigDecimal sum of the two amounts.
        return b1.add(b4).doubleValue();
    }

    /**
     * 获取总金额
     *
     * @param packagesBean 末级服务包
     * @return 服务包的原价即总金额
     */
    public static double modifyPrice(OrgAllPackageBean.PackagesBean packagesBean) {
        boolean isServiceInside = true;
        boolean isPackageInside2;
        // Stops at the first item that is not chosen, or that is changed with a chosen count other
        // than its limit. An empty item list leaves the flag true.
        for (int i = 0; i < packagesBean.getItems().size(); i++) {
            if (!packagesBean.getItems().get(i).isChoose()) {
                isServiceInside = false;
                break;
            } else if (packagesBean.getItems().get(i).isHasChanged() && (packagesBean.getItems().get(i).getChose_count() != packagesBean.getItems().get(i).getItem_limit_use())) {
                isServiceInside = false;
                break;
            } else {
                isServiceInside = true;
            }
        }
        isPackageInside2 = true;
        // Applies the same test to the items of each contained pack. The outer loop stops once any
        // pack has failed, and packs with no items pass.
        for (int i = 0; i < packagesBean.getContains_service_packs().size(); i++) {
            if (!isPackageInside2)
                break;
            for (int j = 0; j < packagesBean.getContains_service_packs().get(i).getItems().size(); j++) {
                if (!packagesBean.getContains_service_packs().get(i).getItems().get(j).isChoose()) {
                    isPackageInside2 = false;
                    break;
                } else if (packagesBean.getContains_service_packs().get(i).getItems().get(j).isHasChanged() && (packagesBean.getContains_service_packs().get(i).getItems().get(j).getChose_count() != packagesBean.getContains_service_packs().get(i).getItems().get(j).getItem_limit_use())) {
                    isPackageInside2 = false;
                    break;
                } else {
                    isPackageInside2 = true;
                }
            }
        }
        double price = 0;
        //判断是服务包还是单笔服务(判断服务包里面的单项服务状态以及其包含的服务包的单项服务的状态)
        if (isServiceInside && isPackageInside2) {
            //服务包直接取原价，数量默认都是1
            for (int i = 0; i < packagesBean.getItems().size(); i++) {
                price = new BigDecimal(Double.toString(price)).
                        add(new BigDecimal(Double.toString(packagesBean.getItems().get(i).getItem_price()))).doubleValue();
            }
            List<OrgAllPackageBean.PackagesBean> packs = new ArrayList<>(packagesBean.getContains_service_packs());
            for (int i = 0; i < packs.size(); i++) {
                List<PackageProjetBean> ps = new ArrayList<>(packs.get(i).getItems());
                for (int j = 0; j < ps.size(); j++) {
                    price = new BigDecimal(Double.toString(price)).
                            add(new BigDecimal(Double.toString(ps.get(j).getItem_price()))).doubleValue();
                }
            }
            // In this branch, the result is the package's original price from getOprice.
            price = packagesBean.getOprice();
        } else {
            //服务项进行计算
            for (int i = 0; i < packagesBean.getItems().size(); i++) {
                if (packagesBean.getItems().get(i).isChoose()) {
                    // The offer applies once the chosen count reaches the limit. For example, with
                    // unit 20, limit 3 and offer 5, a count of 3 gives 55 while a count of 2 gives
                    // 40. Items that are not chosen add nothing.
                    if (packagesBean.getItems().get(i).getChose_count() >= packagesBean.getItems().get(i).getItem_limit_use()) {
                        price = modifyOffer(price, packagesBean.getItems().get(i).getUnit_price(),
                                packagesBean.getItems().get(i).getChose_count(),
                                packagesBean.getItems().get(i).getOffer_value());
                    } else {
                        price = modifyNoOffer(price, packagesBean.getItems().get(i).getUnit_price(),
                                packagesBean.getItems().get(i).getChose_count());
                    }
                }
            }
            //服务包项进行计算
            for (int i = 0; i < packagesBean.getContains_service_packs().size(); i++) {
                // Items of contained packs are priced with the same offer rule as the package's
                // own items and added to the same running total.
                List<PackageProjetBean> ps = new ArrayList<>(packagesBean.getContains_service_packs().get(i).getItems());
                for (int j = 0; j < ps.size(); j++) {
                    if (ps.get(j).isChoose()) {
                        if (ps.get(j).getChose_count() >= ps.get(j).getItem_limit_use()) {
                            price = modifyOffer(price, ps.get(j).getUnit_price(),
                                    ps.get(j).getChose_count(),
                                    ps.get(j).getOffer_value());
                        } else {
                            price = modifyNoOffer(price, ps.get(j).getUnit_price(),
                                    ps.get(j).getChose_count());
                        }
                    }
                }
            }
        }
        return price;
    }


    /**
     * 判断服务是包服务或者单笔服务
     *
     * @param pBean 末级服务包
     * @return 服务包还是单笔服务的判断
     */
    public static int judgeServiceType(OrgAllPackageBean.PackagesBean pBean) {
        boolean isPackageInside1 = true;
        boolean isPackageInside2;
        for (int i = 0; i < pBean.getItems().size(); i++) {
            if (!pBean.getItems().get(i).isChoose()) {
                isPackageInside1 = false;
                break;
            } else if (pBean.getItems().get(i).isHasChanged() && (pBean.getItems().get(i).getChose_count() != pBean.getItems().get(i).getItem_limit_use())) {
                isPackageInside1 = false;
                break;
            } else {
                isPackageInside1 = true;
            }
        }
        isPackageInside2 = true;
        for (int i = 0; i < pBean.getContains_service_packs().size(); i++) {
            if (!isPackageInside2)
                break;
            for (int j = 0; j < pBean.getContains_service_packs().get(i).getItems().size(); j++) {
                if (!pBean.getContains_service_packs().get(i).getItems().get(j).isChoose()) {
                    isPackageInside2 = false;
                    break;
                } else if (pBean.getContains_service_packs().get(i).getItems().get(j).isHasChanged() && (pBean.getContains_service_packs().get(i).getItems().get(j).getChose_count() != pBean.getContains_service_packs().get(i).getItems().get(j).getItem_limit_use())) {
                    isPackageInside2 = false;
                    break;
                } else {
                    isPackageInside2 = true;
                }
            }
        }
        //判断是服务包还是单笔服务(判断服务包里面的单项服务状态以及其包含的服务包的单项服务的状态)
        return (isPackageInside1 && isPackageInside2) ? 1 : 2;
    }
}
