/*
 * A settlement agent holding its location, the attributes loaded from the shapefile, its travel
 * costs to other settlements and per-run statistics such as flow and benefit. ContextCreator fills
 * these values once through the setters. After that, each tick Repast calls stepOne on every
 * settlement and then stepTwo, and both hand the settlement to its SettlementModel. The model
 * therefore reads and changes the public fields.
 */
package entities;

import com.vividsolutions.jts.geom.Point;

import java.util.HashMap;
import java.util.Map;

import model.SettlementModel;

import repast.simphony.engine.schedule.ScheduledMethod;

public class Settlement {

	
//	spatial properties
	public Point point;
	public String name;
	/**
	 * Taken from the "cat" column; other settlements' travelCosts maps are keyed by this value.
	 */
	public int idN;
	public double x;
	public double y;
	
	/**
	 * ContextCreator gives every settlement the same value, from the "population" parameter.
	 */
	public int population;
	/**
	 * ContextCreator sets both size and realSize from the same hectare column, so they start
	 * equal.
	 */
	public double size;
	public double realSize;
	public int numberSize;
	public double numberSize_sd;
	
	/**
	 * alpha and beta are run parameters and are identical across all settlements.
	 */
	public double alpha;
	public double beta;
	
	
	public double benefitMultiplier;
	public double benefitMultiplier_sd;
	
	public double settlementBenefit;
	
	/**
	 * Keys are the N of each "pointN" column in the settlement's row. ContextCreator looks up the
	 * target's idN here to weight the edge to that target.
	 */
	public Map<Integer, Double> travelCosts = new HashMap<Integer, Double>();
	public double flow;
	public double flow_sd;
	
	/**
	 * Read from the "scalar" column.
	 */
	public double scalar;
	
	/**
	 * Each settlement gets its own model instance unless setModel replaces it.
	 */
	public SettlementModel model = new SettlementModel();
	
	
	
	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIdN() {
		return idN;
	}

	public void setIdN(int idN) {
		this.idN = idN;
	}

	public Map<Integer, Double> getTravelCosts() {
		return travelCosts;
	}

	public void setTravelCosts(Map<Integer, Double> travelCosts) {
		this.travelCosts = travelCosts;
	}

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public double getAlpha() {
		return alpha;
	}

	public void setAlpha(double alpha) {
		this.alpha = alpha;
	}

	public double getBeta() {
		return beta;
	}

	public void setBeta(double beta) {
		this.beta = beta;
	}

	public Point getPoint() {
		return point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public double getFlow() {
		return flow;
	}

	public void setFlow(double flow) {
		this.flow = flow;
	}

	public double getBenefitMultiplier() {
		return benefitMultiplier;
	}

	public void setBenefitMultiplier(double benefitMultiplier) {
		this.benefitMultiplier = benefitMultiplier;
	}

	public SettlementModel getModel() {
		return model;
	}

	public void setModel(SettlementModel model) {
		this.model = model;
	}

	
	public int getNumberSize() {
		return numberSize;
	}

	public void setNumberSize(int numberSize) {
		this.numberSize = numberSize;
	}

	public double getNumberSize_sd() {
		return numberSize_sd;
	}

	public void setNumberSize_sd(double numberSize_sd) {
		this.numberSize_sd = numberSize_sd;
	}

	public double getFlow_sd() {
		return flow_sd;
	}

	public void setFlow_sd(double flow_sd) {
		this.flow_sd = flow_sd;
	}

	public double getBenefitMultiplier_sd() {
		return benefitMultiplier_sd;
	}

	public void setBenefitMultiplier_sd(double benefitMultiplier_sd) {
		this.benefitMultiplier_sd = benefitMultiplier_sd;
	}

	public double getSettlementBenefit() {
		return settlementBenefit;
	}

	public void setSettlementBenefit(double settlementBenefit) {
		this.settlementBenefit = settlementBenefit;
	}

	public int getPopulation() {
		return population;
	}

	public void setPopulation(int population) {
		this.population = population;
	}
	
	public double getScalar() {
		return scalar;
	}

	public void setScalar(double scalar) {
		this.scalar = scalar;
	}

	public double getRealSize() {
		return realSize;
	}

	public void setRealSize(double realSize) {
		this.realSize = realSize;
	}

	/**
	 * pick = Long.MAX_VALUE schedules every settlement. stepTwo's priority is the highest finite
	 * one, so every settlement's stepOne sends its flows before any size is recalculated.
	 */
	@ScheduledMethod(start=1.0, interval=1.0, pick = Long.MAX_VALUE, priority = Double.POSITIVE_INFINITY)
	public void stepOne(){
		// Replaces a model that was set to null, so run always has an instance.
		if(model == null)
			model = new SettlementModel();

		model.run(this);
	}
	
	@ScheduledMethod(start=1.0, interval=1.0, pick = Long.MAX_VALUE, priority = Double.MAX_VALUE)
	public void stepTwo()
	{
		// There is no null check here; it relies on stepOne running earlier in the same tick.
		model.calculateSize(this);
	}
	
	
	
}
