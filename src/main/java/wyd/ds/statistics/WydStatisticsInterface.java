/*
 * Statistics operations an implementation provides: SDK setup and level, payment, purchase,
 * item-use, event and activation reports, each taking one string.
 */
package wyd.ds.statistics;

public interface WydStatisticsInterface {
	void initSDK(String key); // 初始化


	void startLevel(String levelJson);

	void finishLevel(String levelJson);

	void failLevel(String levelJson);

	void pay(String rechargeJson);
	
	void buy(String buyJson);

	void use(String goodsID);

	void onEvent(String eventID);

	void active(String data);
	
	void otherMethod(String data);

}
