package app.network;

/**
 * Service基类
 */
public abstract class BaseService {

}
